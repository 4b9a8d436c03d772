/*
 * An image view whose handler finishes a splash-ad image load. Message 1 carries a decoded Bitmap
 * and shows it; when a callback is set, it also puts the view into a newly inflated splash
 * container and starts the ad's countdown and exposure reporting. Messages 2 and 3 report an
 * image-load failure. decodeSampled turns a stream into a Bitmap downsampled toward targetWidth by
 * targetHeight.
 */
package com.obsatix.ad.core.view;

import ad.init.AdSdkHelper;
import ad.model.ActInfo;
import ad.model.AdInfo;
import ad.model.AdRequest;
import ad.report.AdLogReporter;
import ad.report.UserActionTracker;
import ad.splash.CoreSplashAdLoader;
import ad.splash.SkipCountDownTimer;
import ad.splash.SplashAd2;
import ad.splash.SplashClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnera.hlife.R;
import com.obsatix.ad.core.adimpl.splash.ADZZZSplashAdContainer;
import com.obsatix.ad.core.error.ADZZZAdError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UrlImageView extends ImageView {

    public int targetWidth;
    public int targetHeight;
    public ImageCallback callback;
    public String url;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the view, where view changes must happen.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    setImageBitmap(bitmap);
                    if (callback != null) {
                        CoreSplashAdLoader.ImageLoadCallback imageCallback = (CoreSplashAdLoader.ImageLoadCallback) callback;
                        String loaderTag = CoreSplashAdLoader.TAG;
                        AdSdkHelper.logIfEnabled(loaderTag, "CoreSplashAdLoader: loadAndShow: imageShow");
                        CoreSplashAdLoader loader = imageCallback.loader;
                        UrlImageView imageView = imageCallback.imageView;
                        AdSdkHelper.logIfEnabled(loaderTag, "CoreSplashAdLoader: startShowAd");
                        // A released loader or a finishing activity stops the show; only the
                        // finishing case reports onAdFailed, while the released case returns
                        // silently.
                        if (loader.released) {
                            AdSdkHelper.logIfEnabled(loaderTag, "CoreSplashAdLoader: startShowAd, hasReleased, return");
                        } else if (!AdSdkHelper.isActivityAlive(((SplashAd2) loader.host).activity)) {
                            AdSdkHelper.logIfEnabled(loaderTag, "CoreSplashAdLoader: startShowAd fail: activity is finishing");
                            loader.listener.onAdFailed(new ADZZZAdError(ADZZZAdError.ERROR_CORE_SPLASH_ACTIVITY_FINISHING));
                        } else {
                            int duration = loader.adInfo.maxTime;
                            // 展示时长不超过 1 秒时使用默认的 5 秒
                            int countDown = duration <= 1000 ? 5000 : duration;
                            SplashAd2 session = (SplashAd2) loader.host;
                            ViewGroup adContainer = session.adContainer;
                            Activity activity = session.activity;
                            loader.container = (ADZZZSplashAdContainer) View.inflate(activity, R.layout.zzzad_splash_ad, null);
                            loader.container.setActivity(activity);
                            adContainer.addView(loader.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            // Index 3 places the image among the container's inflated children, so
                            // the layout must already hold at least three children or addView
                            // throws.
                            loader.container.addView(imageView, 3);
                            loader.container.showAd(loader.adRequest, loader.adInfo, new SplashClickListener(loader), loader.showSkip);
                            // The timer ticks every 500 ms across countDown: maxTime 3000 runs for
                            // 3000 ms, while maxTime 0 or 1000 runs the 5000 ms default.
                            loader.skipTimer = new SkipCountDownTimer(loader, countDown, 500L);
                            loader.skipTimer.start();
                            // onAdStartLoad(true) and then onAdExpose fire only after the view is
                            // placed and the timer has started.
                            loader.listener.onAdStartLoad(true);
                            loader.listener.onAdExpose();
                            AdSdkHelper.logIfEnabled(loaderTag, "CoreSplashAdLoader: startShowAd, send show urls");
                            UserActionTracker.updateAdViewSize(AdSdkHelper.getViewWidth(adContainer), AdSdkHelper.getViewHeight(adContainer));
                            AdRequest adRequest = loader.adRequest;
                            AdInfo adInfo = loader.adInfo;
                            String trackerTag = AdLogReporter.TAG;
                            ActInfo actInfo = adInfo.actInfo;
                            // Impression URLs are sent only when both actInfo and its followExt
                            // exist. onAdExpose has already fired either way.
                            if (actInfo != null && actInfo.followExt != null) {
                                AdSdkHelper.logIfEnabled(trackerTag, "AdLogTracker: adShow, send show urls");
                                AdSdkHelper.postClickUrls(adRequest, adInfo, adInfo.actInfo.followExt.show, 0);
                            }
                        }
                    }
                    break;
                case 2:
                case 3:
                    // The failure path needs only the callback's listener, so no released or
                    // activity check is made before onAdFailed.
                    if (callback !=null){
                        CoreSplashAdLoader.ImageLoadCallback imageCallback = (CoreSplashAdLoader.ImageLoadCallback) callback;
                        AdSdkHelper.logIfEnabled(CoreSplashAdLoader.TAG, "CoreSplashAdLoader: loadAndShow: imageFailed");
                        imageCallback.listener.onAdFailed(new ADZZZAdError(ADZZZAdError.ERROR_CORE_SPLASH_AD_IMAGE_LOAD_FAIL));
                    }
                    break;
            }
        }
    };

    public UrlImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public UrlImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Empty marker type; the handler casts any callback that is set to
     * CoreSplashAdLoader.ImageLoadCallback, so any other implementation would fail that cast.
     */
    public interface ImageCallback {
    }

    /**
     * The whole stream is buffered, then decoded twice from separate copies: once for bounds, once
     * sampled. If an IOException stops the read, nothing is decoded and the result is null.
     */
    public static Bitmap decodeSampled(UrlImageView view, InputStream is) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        /*先把数据读入字节数组,以便先用 inJustDecodeBounds 获得原始图片的宽高,
         再按计算出的 sampleSize 重新解码
         */
        try {
            byte[] temp = new byte[1024];
            int len;
            while ((len = is.read(temp)) > -1) {
                byteArrayOutputStream.write(temp, 0, len);
            }
            byteArrayOutputStream.flush();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ByteArrayInputStream boundsInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        ByteArrayInputStream sampledisInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // returned, which is why the second copy of the bytes is decoded below.
        BitmapFactory.decodeStream(boundsInputStream, null, options);

        int round = 1;
        int width = options.outWidth;
        int height = options.outHeight;

        // Sampling happens only when the image exceeds the target in some dimension. The rate uses
        // integer division before Math.round, so it is truncated: 1000x600 into 300x300 gives
        // widthRate 3, heightRate 2 and inSampleSize 3. The targets must be positive here, or the
        // division throws.
        if (width > view.targetWidth || height > view.targetHeight) {
            //压缩算法： 原始图像的尺寸 / 目标图片的尺寸
            int widthRate = Math.round(width / view.targetWidth);
            int heightRate = Math.round(height / view.targetHeight);

            // The larger rate wins so that neither dimension stays above the target by a full
            // factor; BitmapFactory may round inSampleSize down to a power of two.
            round = widthRate > heightRate ? widthRate : heightRate;

        }
        options.inSampleSize = round;
        options.inJustDecodeBounds = false;

        // Returns null if the bytes cannot be decoded as an image.
        return BitmapFactory.decodeStream(sampledisInputStream, null, options);
    }
}
