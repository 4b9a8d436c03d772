/*
 * Handles the container's dismiss and skip events for a CoreSplashAdLoader, posting teardown and
 * dismissal to MainHandler.handler rather than running them inside the callback.
 */
package ad.splash;

import ad.init.AdSdkHelper;
import ad.lifecycle.MainHandler;

import com.obsatix.ad.core.adimpl.splash.ADZZZSplashAdContainer;

public class SplashClickListener implements ADZZZSplashAdContainer.SplashAdCallback{
    public final CoreSplashAdLoader coreLoader;

    public SplashClickListener(CoreSplashAdLoader coreLoader){
        this.coreLoader = coreLoader;
    }

    @Override
    public void onAdDismissed() {
        AdSdkHelper.logIfEnabled(CoreSplashAdLoader.TAG, "CoreSplashAdLoader: ClickListener: onAdDismissed");
        MainHandler.handler.post(this::dismissAd);
    }

    @Override
    public void onSkipViewClick() {
        AdSdkHelper.logIfEnabled(CoreSplashAdLoader.TAG, "CoreSplashAdLoader: ClickListener: onSkipViewClick");
        // The skip is reported immediately, while release and onAdDismissed follow later from the
        // posted task.
        coreLoader.listener.onSkipViewClick();
        MainHandler.handler.post(this::dismissAfterSkip);
    }

    public void dismissAfterSkip(){
        // Both dismissal paths release first, and release's flag limits teardown to one run.
        coreLoader.release();
        coreLoader.listener.onAdDismissed();
    }

    private void dismissAd(){
        coreLoader.release();
        coreLoader.listener.onAdDismissed();
    }
}
