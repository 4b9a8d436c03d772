/*
 * Supplies a splash loader and checks whether a slot request can load.
 */
package ad.sdk;

import ad.loader.SplashLoader;

import android.content.Context;

public interface SplashAdProvider {
    SplashLoader getLoader();
    boolean canLoad(Context context, AdSlotInfo request);
}
