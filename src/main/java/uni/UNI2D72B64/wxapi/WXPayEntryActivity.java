/*
 * WeChat payment results are delivered to this empty subclass and handled by its inherited DCloud
 * base.
 */
package uni.UNI2D72B64.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity{

}
