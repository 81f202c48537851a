package io.dcloud.feature.uniapp.common;

import android.content.Intent;

/** Plain stand-in for the uni-app runtime (the host, not rebuilt here): the base of native modules. */
public class UniModule {
    protected UniSDKInstance mUniSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
