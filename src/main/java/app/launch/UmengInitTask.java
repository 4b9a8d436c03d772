/*
 * Shared stateless Runnable whose only job is to run UmengInit's initialisation when executed.
 */
package app.launch;

import com.galnera.hlife.common.init.UmengInit;

public final class UmengInitTask implements Runnable {

    public static final UmengInitTask instance = new UmengInitTask();

    @Override
    public final void run() {
        UmengInit.INSTANCE.init();
    }
}
