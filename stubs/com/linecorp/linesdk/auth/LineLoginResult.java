package com.linecorp.linesdk.auth;

import android.content.Intent;
import android.net.Uri;

/**
 * Plain stand-in for the LINE SDK (a sign-in service, not served here): reads the login screen's
 * extra "answer", "cancel", "error:text" or "userId,name,pictureUrl,status,token"; no answer is an
 * INTERNAL_ERROR. The result serves as its own credential, access token and profile.
 */
public class LineLoginResult {
    public enum Code { SUCCESS, CANCEL, SERVER_ERROR, INTERNAL_ERROR }

    private final String answer;
    private final String[] fields;

    LineLoginResult(Intent data) {
        answer = data == null ? null : data.getStringExtra("answer");
        fields = answer == null ? new String[0] : answer.split(",");
    }

    public Code getResponseCode() {
        return answer == null ? Code.INTERNAL_ERROR
                : fields.length == 5 ? Code.SUCCESS : answer.equals("cancel") ? Code.CANCEL : Code.SERVER_ERROR;
    }

    /**
     * Gives the answer's text after its first colon, or the whole answer when it has none; LINE's
     * SDK returns a LineApiError object instead.
     */
    public String getErrorData() {
        return answer == null ? "no answer" : answer.substring(answer.indexOf(':') + 1);
    }

    public LineLoginResult getLineCredential() {
        return this;
    }

    public LineLoginResult getAccessToken() {
        return this;
    }

    public LineLoginResult getLineProfile() {
        return this;
    }

    public String getUserId() {
        return fields[0];
    }

    public String getDisplayName() {
        return fields[1];
    }

    public Uri getPictureUrl() {
        return Uri.parse(fields[2]);
    }

    public String getStatusMessage() {
        return fields[3];
    }

    public String getTokenString() {
        return fields[4];
    }
}
