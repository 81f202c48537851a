/*
 * Holds static state shared across the app: an isProd flag that chooses which pid getPid returns,
 * mutable strings, two stored JS callbacks, and a helper that reads the device's ANDROID_ID, which
 * JdUniModule passes to the Kepler init call.
 */
package uni.UNI2D72B64.utils;

import android.content.Context;
import android.provider.Settings;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class AppConfig {
    /**
     * A boxed Boolean; getPid unboxes it, so setting it to null would make getPid throw.
     */
    public static Boolean isProd = false;
    public static String oaid = "";
    public static String launchURl = "";
    public static String IMEI = "";

    public static String getPid() {
        if (isProd) {
            return "YOUR_PROD_PID";
        } else {
            return "YOUR_TEST_PID";
        }
    }
    public static String getuiClientId = "";
    public static UniJSCallback bindGetuiMessageCallback;
    public static UniJSCallback bindGetuiMessageClickedCallback;

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
