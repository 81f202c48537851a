/*
 * Checks the two modules through the calls JS makes: JD init and page opening, LINE login with
 * each kind of answer, share and chat links, the native page, the WeChat callback pages and the
 * pid choice. Each test gets fresh fields, so answers starts empty and the host has loaded
 * nothing. Callback values collect in answers in the order they arrive, and opened pages are read
 * back from the Activity's shadow.
 */
package uni.UNI2D72B64;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2D72B64.activity.IndexActivity;
import uni.UNI2D72B64.uniModules.JdUniModule;
import uni.UNI2D72B64.uniModules.LineUniModule;
import uni.UNI2D72B64.utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final List<Object> answers = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final UniSDKInstance host = new UniSDKInstance(activity);

    /**
     * Reads the next page opened by a plain start. When nothing was started this throws
     * NullPointerException, so a missing page fails the test.
     */
    private String opened() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * Runs one login per given answer. Each goToLine must start the login screen with the
     * configured channel id and the PROFILE scope, and the answer then goes back through the host.
     * With no answers the method only loads the module, which the host keeps, so later calls reach
     * the same instance.
     */
    private LineUniModule loginAnswered(String... screenAnswers) throws Exception {
        LineUniModule module = (LineUniModule) host.load("LineUniModule");
        for (String answer : screenAnswers) {
            module.operate("goToLine", answers::add);
            IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(LineUniModule.REQUEST_CODE, screen.requestCode);
            assertEquals("YOUR_LINE_CHANNEL_ID", screen.intent.getStringExtra("channelId"));
            assertEquals("[PROFILE]", screen.intent.getStringExtra("scopes"));
            host.onActivityResult(LineUniModule.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("answer", answer));
        }
        return module;
    }

    @Test
    public void jdInitAnswersKeplersVerdictAndAtOnceAfterSuccess() throws Exception {
        JdUniModule module = (JdUniModule) host.load("JdUniModule");
        // isInit is static and may still be set from another test, so it is cleared. The empty
        // APP_KEY then makes this first init fail.
        JdUniModule.isInit = false;
        String key = JdUniModule.APP_KEY;
        JdUniModule.APP_KEY = "";
        module.sendMsg("init", answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        JdUniModule.APP_KEY = key;
        assertTrue(answers.remove(0).toString().startsWith("initError:"));
        // The key is back, but this answer waits on the looper, so nothing has arrived yet. After
        // idling, the third call answers at once.
        module.sendMsg("init", answers::add);
        assertEquals(List.of(), answers);
        shadowOf(Looper.getMainLooper()).idle();
        module.sendMsg("init", answers::add);
        assertEquals(List.of("initSuccess", "initSuccess"), answers);
    }

    @Test
    public void jdOpenUrlOpensThePageAndUnknownCommandsGetNoAnswer() throws Exception {
        JdUniModule module = (JdUniModule) host.load("JdUniModule");
        // The opened page's status is not passed on, so no callback value arrives. "close" starts
        // nothing and answers nothing.
        module.sendMsg("openUrl:https://item.jd.com/100.html", answers::add);
        module.sendMsg("close", answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://item.jd.com/100.html", opened());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of(), answers);
    }

    @Test
    public void lineLoginAnswersTheProfileTheCancelOrTheError() throws Exception {
        loginAnswered("U1,Taro,https://x/p.png,hi,tok", "cancel", "error:denied");
        // Cancel gives a fixed text. For an error, the text after "error:" in the answer follows
        // "error: " with a space added.
        assertEquals(List.of("success:U1,Taro,https://x/p.png,hi,tok", "error:INE Login Canceled by user.",
                "error: denied"), answers);
    }

    @Test
    public void lineShareAndOpenChatOpenLineAndUnknownCommandsDoNothing() throws Exception {
        LineUniModule module = loginAnswered();
        // The text is form-encoded into the link, so the space becomes + and & becomes %26.
        // shareImage puts its path into the same text link, with / as %2F.
        module.operate("shareText:a b&c", answers::add);
        assertEquals("https://line.me/R/share?text=a+b%26c", opened());
        module.operate("shareImage:x/y", answers::add);
        assertEquals("https://line.me/R/share?text=x%2Fy", opened());
        module.operate("openChat", answers::add);
        assertEquals("https://line.me/R/nv/chat", opened());
        module.operate("close", answers::add);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of(), answers);
    }

    @Test
    public void closingTheNativePageGivesNoAnswer() throws Exception {
        // One cancelled login gives the single expected answer. The native page uses the login's
        // request code as well, yet closing it with back adds no answer.
        loginAnswered("cancel").gotoNativePage();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LineUniModule.REQUEST_CODE, started.requestCode);
        Activity page = Robolectric.buildActivity(IndexActivity.class, started.intent).setup().get();
        page.onBackPressed();
        host.onActivityResult(LineUniModule.REQUEST_CODE, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(List.of("error:INE Login Canceled by user."), answers);
    }

    @Test
    public void weChatOpensBothCallbackPagesByName() throws Exception {
        for (String page : new String[] {"WXEntryActivity", "WXPayEntryActivity"}) {
            Intent intent = new Intent().setClassName("uni.UNI2D72B64", "uni.UNI2D72B64.wxapi." + page);
            // Both pages must be declared in the manifest under these names and exported, and each
            // must already be finishing once it has been created.
            ActivityInfo info = activity.getPackageManager().resolveActivity(intent, 0).activityInfo;
            assertTrue(info.exported);
            assertTrue(Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                    .setup().get().isFinishing());
        }
    }

    @Test
    public void getPidFollowsIsProd() {
        assertEquals("YOUR_TEST_PID", AppConfig.getPid());
        // isProd is static, so it is set back to false for the tests that follow.
        AppConfig.isProd = true;
        assertEquals("YOUR_PROD_PID", AppConfig.getPid());
        AppConfig.isProd = false;
    }
}
