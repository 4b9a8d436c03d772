/*
 * Drives the splash countdown. Each tick is reported to the loader's listener and shown on the
 * container's skip button, and the end releases the loader and reports dismissal.
 */
package ad.splash;

import android.os.CountDownTimer;
import android.widget.Button;

import com.obsatix.ad.core.adimpl.splash.ADZZZSplashAdContainer;

public class SkipCountDownTimer extends CountDownTimer {

    public final CoreSplashAdLoader coreLoader;

    public SkipCountDownTimer(CoreSplashAdLoader coreLoader, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.coreLoader = coreLoader;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        coreLoader.listener.onAdTick(millisUntilFinished);
        ADZZZSplashAdContainer container = coreLoader.container;
        if (container != null) {
            // Whole seconds are truncated: 4999 ms gives 4.999, so the button shows 4.
            int seconds = (int) (millisUntilFinished / 1000.0);
            Button skipButton = container.skipButton;
            if (skipButton != null) {
                skipButton.setText("\u8df3\u8fc7 " + seconds);
            }
        }
    }

    @Override
    public void onFinish() {
        // Release comes first, so the timer, sensor and lifecycle hooks are gone before the
        // listener learns of the dismissal.
        coreLoader.release();
        coreLoader.listener.onAdDismissed();
    }
}
