/*
 * Loads and shows a splash ad for a context, reporting to a listener, then releases its resources.
 */
package ad.loader;

import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdConfig;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdListener;

public interface SplashLoader {
    void loadAndShow2(SplashAdContext adContext, String showId, ADZZZSplashAdConfig config, ADZZZSplashAdListener listener);
    void release();
}
