package io.dcloud.feature.payment.weixin;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/** Plain stand-in for the uni-app runtime (the host, not rebuilt here): WeChat's pay callback page. */
public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
