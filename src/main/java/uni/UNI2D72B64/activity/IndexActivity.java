package uni.UNI2D72B64.activity;

import android.app.Activity;

/**
 * The app's native page, opened by LineUniModule.gotoNativePage for a result.
 */
public class IndexActivity extends Activity {

}
