/*
 * Exposes one JS-callable entry, sendMsg, that dispatches on a string command: "init" starts the
 * Kepler SDK asynchronously, and "openUrl:<url>" opens the rest of the string in the SDK's web
 * view. Each sendMsg call first stores the Application in nowApp, which init and openByUrl then
 * read. The static isInit flag, set only by the success callback, is shared by every module
 * instance, so later "init" calls reply "initSuccess" at once without touching the SDK.
 */
package uni.UNI2D72B64.uniModules;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.IOaidCallBck;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import uni.UNI2D72B64.utils.AppConfig;

public class JdUniModule extends UniModule {
    public static String APP_KEY = "YOUR_KEPLER_APP_KEY";
    public static String APP_SCER = "YOUR_KEPLER_APP_SECRET";
    /**
     * Stays false until onSuccess runs, so a second "init" sent while the first is still pending
     * starts another asyncInitSdk call.
     */
    public static boolean isInit;
    private Activity nowActivity;
    private Application nowApp;

    @UniJSMethod(uiThread = true)
    public void sendMsg(String url, UniJSCallback callback) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Activity nowActivity = (Activity) mUniSDKInstance.getContext();
            nowApp = nowActivity.getApplication();
            // url must be non-null; a command matching neither branch is ignored and the callback
            // is never invoked.
            if (url.equals("init")) {
                if (!isInit) {
                    init(callback);
                }else{
                    callback.invoke("initSuccess");
                }
            } else if (url.indexOf("openUrl:") == 0) {
                openByUrl(url.substring("openUrl:".length()), callback);
            }
        }
    }

    private void init(UniJSCallback callback) {
        KeplerApiManager.asyncInitSdk(nowApp, APP_KEY, APP_SCER, AppConfig.getAndroidId(nowApp), new IOaidCallBck() {
            @Override
            public String getOaid() {
                return "oaid";
            }
        }, new AsyncInitListener() {

            // 配置初始化成功回调， 您可以在这里开发您的业务需求
            @Override
            public void onSuccess() {
                Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
                isInit = true;
                callback.invoke("initSuccess");
            }

            // 配置初始化失败回调，您可以在这里增加您的异常业务需求
            @Override
            public void onFailure() {
                // isInit is left false here, so the next "init" command tries the SDK again.
                Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致");
                callback.invoke("initError:Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致");
            }
        });
    }

    /**
     * url 根据url跳转
     */
    private void openByUrl(String url, UniJSCallback callback) {
        // The callback is not invoked and the status reported to onStatus is discarded, so the
        // page gets no reply for openUrl commands.
        KeplerApiManager.getWebViewService().openAppWebViewPage(nowApp, url, new KeplerAttachParameter(), new OpenAppAction() {
            @Override
            public void onStatus(int status, String s) {

            }
        });
    }
}
