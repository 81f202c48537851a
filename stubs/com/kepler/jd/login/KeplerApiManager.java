package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.IOaidCallBck;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/**
 * Working replacement for JD's Kepler SDK (its server can't be had here): init accepts a given key
 * and secret; the web view service opens the url.
 */
public class KeplerApiManager {
    public static void asyncInitSdk(Application app, String appKey, String appSecret, String deviceId,
                                    IOaidCallBck oaid, AsyncInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only emptiness is checked here, so wrong keys still succeed; the real SDK verifies
            // the key and secret with JD's server.
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                listener.onFailure();
            } else {
                listener.onSuccess();
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return new KeplerApiManager();
    }

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        action.onStatus(0, url);
    }
}
