/*
 * Turns a prepared splash ad into a displayed image. loadAndShow2 reads the ad data from the
 * SplashAd2 passed as context and checks the material. It then either posts a failure code to the
 * listener, or builds a UrlImageView sized from its own bounds or the screen and starts a
 * background download whose callback links back to this loader. SkipCountDownTimer and
 * SplashClickListener share the container, timer and listener fields to tick, skip and dismiss.
 * release tears down the timer, lifecycle listener and sensor at most once.
 */
package ad.splash;

import ad.init.AdSdkHelper;
import ad.loader.SplashAdContext;
import ad.loader.SplashLoader;
import image.loader.ImageDownloadThread;
import ad.model.AdInfo;
import ad.model.AdRequest;
import ad.lifecycle.ActivityLifecycleHelper;
import ad.lifecycle.MainHandler;

import android.hardware.Sensor;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.obsatix.ad.core.ADZZZSdk;
import com.obsatix.ad.core.adimpl.splash.ADZZZSplashAdContainer;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdConfig;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdListener;
import com.obsatix.ad.core.error.ADZZZAdError;
import com.obsatix.ad.core.view.UrlImageView;

import sdk.ad.impl.base.ads.SensorListener;

public class CoreSplashAdLoader implements SplashLoader {
    public static final String TAG = "ADZZZSdk";
    /**
     * Cancelled and cleared by doRelease.
     */
    public CountDownTimer skipTimer;

    // 判断是否已经执行过了释放资源
    public boolean released;

    // 容器视图
    public ADZZZSplashAdContainer container;
    // 开屏请求相关信息
    public AdRequest adRequest;
    // 当前请求广告的具体信息
    public AdInfo adInfo;
    // 开屏广告的上下文
    public SplashAdContext host;
    /**
     * Kept so the skip timer and click callbacks can report ticks and dismissal; release does not
     * clear it.
     */
    public ADZZZSplashAdListener listener;
    // 是否展示跳过按钮
    public boolean showSkip;

    @Override
    public void loadAndShow2(SplashAdContext adContext, String dataUId, ADZZZSplashAdConfig config, ADZZZSplashAdListener listener) {
        AdSdkHelper.logIfEnabled(TAG, "CoreSplashAdLoader: call loadAndShow");
        host = adContext;
        showSkip = config.mShowSkip;
        // The context must be a SplashAd2; any other implementation throws ClassCastException
        // here.
        SplashAd2 splashAd2 = (SplashAd2)adContext;
        adInfo = splashAd2.currentAdsInfo;
        adRequest = splashAd2.adRequest;
        this.listener = listener;

        AdSdkHelper.logIfEnabled(TAG, "CoreSplashAdLoader: loadAndShow. act_type:" + (adInfo.actInfo != null ? (Object) adInfo.actInfo.actType : "null"));
        // Only material type 2 goes on to image loading. Each outcome, whether a failure code or
        // the image load, is posted through MainHandler.handler instead of run inline.
        if (adInfo.materialType != 2) {
            MainHandler.handler.post(() -> listener.onAdFailed(new ADZZZAdError(20301)));
        } else if (adInfo.materialInfo != null) {
            // Only the first image URL is used. A null or empty list fails with 20302, and a null
            // materialInfo fails with 20303.
            if (adInfo.materialInfo.images != null && adInfo.materialInfo.images.size() > 0) {
                String imgUrl = adInfo.materialInfo.images.get(0);
                MainHandler.handler.post(() -> loadImage(imgUrl, listener));
            } else {
                MainHandler.handler.post(() -> listener.onAdFailed(new ADZZZAdError(20302)));
            }
        } else {
            MainHandler.handler.post(() -> listener.onAdFailed(new ADZZZAdError(20303)));
        }
    }

    /**
     * The view is newly built and not yet laid out, so its own size is zero and the fallbacks
     * below decide the target.
     */
    private void loadImage(String url, ADZZZSplashAdListener listener) {
        UrlImageView imageView = new UrlImageView(ADZZZSdk.context);
        imageView.url = url;
        imageView.callback = new ImageLoadCallback(this, imageView, listener);

        // 目标尺寸: 视图尺寸, 其次布局参数, 其次最大尺寸, 都没有时使用屏幕尺寸
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int height = imageView.getHeight();
        // Negative layout sizes such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) also count as
        // unknown, since every test is <= 0.
        if (height <= 0 && layoutParams != null) {
            height = layoutParams.height;
        }
        if (height <= 0) {
            height = imageView.getMaxHeight();
            // An unbounded max is treated as unset. For example, height 0, no layout params and a
            // max of Integer.MAX_VALUE give 0, so targetHeight becomes
            // displayMetrics.heightPixels.
            if (height == Integer.MAX_VALUE) {
                height = 0;
            }
        }
        imageView.targetHeight = height <= 0 ? displayMetrics.heightPixels : height;

        // Width follows the same fallback chain and ends at displayMetrics.widthPixels.
        int width = imageView.getWidth();
        if (width <= 0 && layoutParams != null) {
            width = layoutParams.width;
        }
        if (width <= 0) {
            width = imageView.getMaxWidth();
            if (width == Integer.MAX_VALUE) {
                width = 0;
            }
        }
        imageView.targetWidth = width <= 0 ? displayMetrics.widthPixels : width;

        // The download runs on its own thread, and the result comes back through the
        // ImageLoadCallback set above.
        new ImageDownloadThread(imageView).start();
    }

    @Override
    public void release() {
        AdSdkHelper.logIfEnabled(TAG, "CoreSplashAdLoader: release");
        // Repeat calls from timer finish, skip or dismiss return here, so teardown runs once.
        if (released) {
            return;
        }
        released = true;
        doRelease();
    }

    private void doRelease() {
        if (skipTimer != null){
            skipTimer.cancel();
            skipTimer = null;
        }
        if (container != null) {
            ADZZZSplashAdContainer.ActivityLifecycleListener lifecycleListener = container.lifecycleListener;
            if (lifecycleListener != null) {
                // Removing it from the shared ActivityLifecycleHelper list stops the helper from
                // holding this container's listener.
                ActivityLifecycleHelper.instance.listeners.remove(lifecycleListener);
                container.lifecycleListener = null;
            }
            SensorListener sensorListener = container.sensorListener;
            if (sensorListener != null) {
                // Unregisters only when a sensor is recorded, then clears the references so a
                // later teardown finds nothing to undo.
                Sensor sensor = sensorListener.sensor;
                if (sensor != null) {
                    sensorListener.sensorManager.unregisterListener(sensorListener, sensor);
                    sensorListener.sensor = null;
                }
                container.sensorListener = null;
            }
            container = null;
        }
    }

    /**
     * Ties a downloading UrlImageView to its loader: UrlImageView shows the ad through loader on
     * success and reports failures to listener.
     */
    public static class ImageLoadCallback implements UrlImageView.ImageCallback {
        public final CoreSplashAdLoader loader;
        public final UrlImageView imageView;
        public final ADZZZSplashAdListener listener;

        public ImageLoadCallback(CoreSplashAdLoader loader, UrlImageView imageView, ADZZZSplashAdListener listener) {
            this.loader = loader;
            this.imageView = imageView;
            this.listener = listener;
        }
    }
}
