/*
 * Builds a Toutiao splash request sized to the ad container and starts loading it with a 3000 ms
 * timeout. Display and callbacks are left to ToutiaoSplashLoadListener. Pixel width and height
 * come from config; if either is -1, the container's measured size is used instead. The pixel size
 * is also converted to dp for the express view size. release does nothing, since no ad object is
 * held here.
 */
package app.ad.adapter.toutiao.splash;

import ad.init.AdSdkHelper;
import ad.loader.SplashAdContext;
import ad.loader.SplashLoader;
import ad.splash.SplashAd2;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdConfig;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdListener;

public class ToutiaoSplashAdapter implements SplashLoader {
    public static final String TAG = "ADZZZSdk";

    @Override
    public void loadAndShow2(SplashAdContext adContext1, String mCodeId, ADZZZSplashAdConfig config, ADZZZSplashAdListener adListener) {
        AdSdkHelper.logIfEnabled(TAG, "TTSplashAd: loadAndShow:" + mCodeId);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象
        TTAdNative mTTAdNative = ttAdManager.createAdNative(((SplashAd2)adContext1).activity);

        //获取容器宽高，未配置时取容器的实际宽高
        int mSplashContainerWidth = config.mSplashContainerWidth;
        int mSplashContainerHeight = config.mSplashContainerHeight;

        // Only -1 triggers the fallback; other values, including 0, are kept and then turn off
        // sizing below.
        if(mSplashContainerHeight == -1 || mSplashContainerWidth == -1)
        {
            mSplashContainerWidth = AdSdkHelper.getViewWidth(((SplashAd2)adContext1).adContainer);
            mSplashContainerHeight = AdSdkHelper.getViewHeight(((SplashAd2)adContext1).adContainer);
        }

        int expressViewWidth = 0;
        int expressViewHeight = 0;
        if(mSplashContainerHeight > 0 && mSplashContainerWidth > 0)
        {
            //获取分辨率的密度，用于px转dp
            float density = ((SplashAd2)adContext1).activity.getResources().getDisplayMetrics().density;
            // Guards the division below, where a non-positive density would give an infinite or
            // negative dp size; with density 1, dp equals pixels.
            if(density <= 0)
            {
                density = 1;
            }

            // Rounds px to the nearest dp: for example 1080 px at density 2.75 gives 392.7 + 0.5 =
            // 393.2, truncated to 393.
            expressViewWidth = (int) ((mSplashContainerWidth / density) + 0.5F);
            expressViewHeight = (int) ((mSplashContainerHeight / density) + 0.5F);
        }

        //创建开屏广告请求参数AdSlot
        AdSlot.Builder adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId);

        AdSdkHelper.logIfEnabled(TAG, "TTSplashAd: loadAndShow:" + mSplashContainerWidth + ";" + mSplashContainerHeight);

        //设置开屏宽高
        if(mSplashContainerWidth > 0 && mSplashContainerHeight > 0 && expressViewWidth > 0 && expressViewHeight > 0)
        {
            adSlot.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setImageAcceptedSize(mSplashContainerWidth, mSplashContainerHeight);
        }

        //请求广告，超时3000毫秒
        mTTAdNative.loadSplashAd(adSlot.build(), new ToutiaoSplashLoadListener(this, adListener, adContext1), 3000);
    }

    @Override
    public void release() {

    }
}
