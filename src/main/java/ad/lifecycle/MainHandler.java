/*
 * Runs posted runnables on the main thread in posting order, whatever thread posts them.
 */
package ad.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());
}
