/*
 * Runs the JS calls of -Dcalls in order against modules loaded by one shared host, invoking each
 * public method of the given name by reflection. After each call it idles the main looper. It then
 * drains the pages started for a result and hands each answer back through the host, which passes
 * it to every loaded module.
 */
package uni.UNI2D72B64;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import uni.UNI2D72B64.activity.IndexActivity;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The start: does the uni-app host's part under Robolectric. It loads the modules by name through
 * the stand-in host, makes the JS calls of -Dcalls, prints each answer and each Activity started,
 * and answers each page started for a result: LINE's login screen with -Dline ("cancel",
 * "error:text" or "userId,name,pictureUrl,status,token"), the native page by closing it with back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UniSDKInstance host = new UniSDKInstance(activity);
        // -Dcalls must be set; when it is absent, getProperty gives null and split throws
        // NullPointerException.
        for (String call : System.getProperty("calls").split(";")) {
            // Splits at the first two dots or spaces only, so "LineUniModule.operate shareText:a
            // b" gives the module, the method and "shareText:a b" with its space kept.
            String[] words = call.trim().split("[. ]", 3);
            UniModule module = host.load(words[0]);
            UniJSCallback callback = data -> System.out.println(call.trim() + " answers: " + data);
            Object[] args = words.length > 2 ? new Object[] {words[2], callback} : new Object[] {callback};
            for (Method method : module.getClass().getMethods()) {
                if (method.getName().equals(words[1])) {
                    // copyOf fits the arguments to each method. A method with no parameters gets
                    // none. A one-parameter method gets the command, or the callback when no
                    // command was given. Any extra slots are filled with null.
                    method.invoke(module, Arrays.copyOf(args, method.getParameterCount()));
                }
            }
            // Runs the tasks posted to the main looper, so answers that are sent later arrive
            // before the started pages are read.
            shadowOf(Looper.getMainLooper()).idle();
            IntentForResult page;
            while ((page = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                System.out.println("started: " + page.intent.toUri(0));
                // A negative request code means no result is awaited, so the page is only printed.
                // The login screen's intent names no component and gets -Dline as its answer; a
                // missing -Dline gives a null extra. Any other page is opened as IndexActivity.
                if (page.requestCode >= 0 && page.intent.getComponent() == null) {
                    Intent answer = new Intent().putExtra("answer", System.getProperty("line"));
                    host.onActivityResult(page.requestCode, Activity.RESULT_OK, answer);
                } else if (page.requestCode >= 0) {
                    Activity opened = Robolectric.buildActivity(IndexActivity.class, page.intent).setup().get();
                    opened.onBackPressed();
                    System.out.println("closed with back");
                    // Back finishes the page with the default result code, RESULT_CANCELED, and
                    // with no data.
                    host.onActivityResult(page.requestCode, shadowOf(opened).getResultCode(), null);
                }
            }
        }
    }
}
