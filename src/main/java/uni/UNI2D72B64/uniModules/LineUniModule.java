/*
 * Bridges a uni-app page to LINE: operate turns string commands into a login, a share or a chat
 * launch. goToLineLogin stores the caller's callback and starts the LINE SDK login activity. The
 * answer returns through onActivityResult, which sends either one comma-joined "success:" string
 * or an "error:" string, then clears the stored callback. Sharing and chat only fire ACTION_VIEW
 * intents on line.me URLs and never reply to the page.
 */
package uni.UNI2D72B64.uniModules;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

import uni.UNI2D72B64.activity.IndexActivity;

public class LineUniModule extends UniModule {


    /**
     * gotoNativePage and goToLineLogin both use this code, so onActivityResult takes a result
     * carrying it as a LINE login result only while a login callback is waiting.
     */
    public static int REQUEST_CODE = 10001;
    /**
     * Channel passed to LineLoginApi.getLoginIntent to identify this app to LINE.
     */
    private String CHANNEL_ID = "YOUR_LINE_CHANNEL_ID";
    /**
     * Holds only the latest login callback until it is answered; a second login started before the
     * first returns replaces it.
     */
    private  UniJSCallback lastLoginCallback;
    @Override
    @UniJSMethod(uiThread = true)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, or with no login waiting, are logged and dropped without a reply.
        if (requestCode != REQUEST_CODE || lastLoginCallback == null) {
            Log.e("ERROR", "Unsupported Request");
            return;
        }
        // Parses the login activity's returned Intent into a result whose response code picks the
        // branch below.
        final LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        switch (result.getResponseCode()) {
            case SUCCESS:
                String token = result.getLineCredential().getAccessToken().getTokenString();
                String name = result.getLineProfile().getDisplayName();
                String status = result.getLineProfile().getStatusMessage();
                String userid = result.getLineProfile().getUserId();
                Uri imgUrl = result.getLineProfile().getPictureUrl();
                lastLoginCallback.invoke("success:"+userid + "," + name + "," + imgUrl + "," + status+","+token );
                break;
            case CANCEL:
                Log.e("ERROR", "LINE Login Canceled by user.");
                lastLoginCallback.invoke("error:INE Login Canceled by user.");
                break;
            default:
                Log.e("ERROR", "Login FAILED!");
                // Any response code other than SUCCESS or CANCEL, such as a network or server
                // error, reports the SDK's error data text.
                lastLoginCallback.invoke("error: "+result.getErrorData().toString());
                Log.e("ERROR", result.getErrorData().toString());
        }
        // Clearing the callback makes later results with the same request code fall into the
        // "Unsupported Request" path instead of answering twice.
        lastLoginCallback = null;

    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePage() {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            // Started with the shared REQUEST_CODE, so this activity's result is only treated as a
            // login result when a login callback is waiting.
            Intent intent = new Intent(mUniSDKInstance.getContext(), IndexActivity.class);
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public void shareTextToLine(String text) {
        try {
            // Form-encodes the text for the query string, e.g. "a b&c" becomes "a+b%26c"; if
            // encoding throws, the raw text is used unchanged.
            text =  URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Uri webpage = Uri.parse("https://line.me/R/share?text="+text);

        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        mUniSDKInstance.getContext().startActivity(intent);

    }

    /**
     * Builds the same text share URL as shareTextToLine; the argument is sent as text.
     */
    public void shareImageToLine(String text) {
        try {
            text =  URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Uri webpage = Uri.parse("https://line.me/R/share?text="+text);

        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        mUniSDKInstance.getContext().startActivity(intent);

    }



    public void openChat() {
        Uri webpage = Uri.parse("https://line.me/R/nv/chat");
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        mUniSDKInstance.getContext().startActivity(intent);
    }

    @UniJSMethod(uiThread = true)
    public void goToLineLogin(UniJSCallback callback) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            try {
                // Stored before the login activity starts so that onActivityResult finds it; any
                // earlier unanswered callback is overwritten.
                lastLoginCallback = callback;
                Intent loginIntent = LineLoginApi.getLoginIntent(
                        mUniSDKInstance.getContext(),
                        CHANNEL_ID,
                        new LineAuthenticationParams.Builder()
                                .scopes(Arrays.asList(Scope.PROFILE))
                                .build());

                 ((Activity)mUniSDKInstance.getContext()).startActivityForResult(loginIntent, REQUEST_CODE);


            }catch (Exception e){
                callback.invoke("error:"+e.toString());
                Log.e("ERROR", e.toString());
            }

        }
    }



    @UniJSMethod(uiThread = true)
    public void operate(String msg,UniJSCallback callback){
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {

             // "goToLine" must match exactly, while the other commands only need the prefix;
             // unmatched messages get no callback.
             if (msg.equals("goToLine")){
                goToLineLogin(callback);
            }else if (msg.indexOf("shareText:")==0){
                 // replace removes every occurrence of the marker, not only the prefix, e.g.
                 // "shareText:a shareText:b" becomes "a b".
                 shareTextToLine(msg.replace("shareText:",""));
            }else if (msg.indexOf("shareImage:")==0){
                 shareImageToLine(msg.replace("shareImage:",""));
            }else if (msg.indexOf("openChat")==0){
                 openChat();
            }

        }
    }

}
