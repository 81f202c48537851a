/*
 * WeChat login and share replies are delivered to this empty subclass and handled by its inherited
 * DCloud base.
 */
package uni.UNI2D72B64.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
