package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

/** Plain stand-in for the LINE SDK (a sign-in service, not served here): LINE's login screen and its answer. */
public class LineLoginApi {
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        // Unlike LINE's SDK, the intent names no login Activity.
        return new Intent("com.linecorp.linesdk.LOGIN")
                .putExtra("channelId", channelId)
                .putExtra("scopes", params.scopes.toString());
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        return new LineLoginResult(data);
    }
}
