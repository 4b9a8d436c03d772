/*
 * Fills an ad slot with a 16:9 image, taken either from a custom image in the cached global ad
 * config or from a native ad the SDK fetches. loadAd finds each config entry whose ad space id
 * equals the requested type and sends it to showCustomAd or showSdkAd. SDK results come back
 * through a listener and are posted to AdBindHandler, which binds an ad only if its request
 * sequence still equals mRequestSeq. loadAd and onDetachedFromWindow both raise that counter and
 * destroy the current ad, so a late result from an older request is destroyed rather than shown.
 */
package com.galnera.hlife.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.home.jump.JumpRouter;

import com.galnera.hlife.R;
import com.galnera.hlife.common.manager.ImageLoader;
import com.component.core.log.KLog;
import com.component.storage.mmkv.DataCacheManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/*图片广告*/
public class ImageAdView extends NativeAdContainer {
    /**
     * A new instance is created on every SDK request; only the latest one is kept.
     */
    private NativeUnifiedAD mAdManager;

    /**
     * The ad now bound to this view. It is destroyed and cleared before each new load and on
     * detach, so at most one is live at a time.
     */
    private NativeUnifiedADData mAdData;

    private ShapeableImageView mImageView;

    /**
     * The last requested ad type; here it is used only as a label in the event logs.
     */
    private int mAdType;

    /**
     * Generation counter for SDK requests. Each request captures the current value, and a result
     * whose captured value no longer matches is destroyed instead of bound.
     */
    private int mRequestSeq;

    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructs this view.
     */
    private AdBindHandler mHandler = new AdBindHandler();

    private JumpRouter mJumpManager = new JumpRouter();

    public ImageAdView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ad, this, true);
        mImageView = findViewById(R.id.image_ad_imageview);

        Context context = getContext();
        // Stays 0 if reading the display metrics throws; width then comes out negative and the
        // resize below is skipped.
        int screenWidth = 0;
        try {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // The image is the screen width minus 30dp. For example, 1080px at density 3 gives 1080 -
        // 90 = 990px wide and 990*9/16 = 556.875, truncated to 556px tall.
        float width = screenWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getContext().getResources().getDisplayMetrics());
        // A width of zero or less keeps the layout params from the XML as they are.
        if (width > 0) {
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            layoutParams.width = (int) width;
            layoutParams.height = (int) (width * 9 / 16);
        }
    }

    public void loadAd(final int adType) {
        mAdType = adType;
        // Raising the sequence first rejects any SDK result still in flight from an earlier call.
        mRequestSeq++;
        if (mAdData != null) {
            mAdData.destroy();
            mAdData = null;
        }
        // A missing cache entry yields the null default, and the method stops with nothing new
        // loaded.
        GlobalAdConfig adConfig = DataCacheManager.Companion
                .getInstance()
                .get("global_ad_config", null);
        if (adConfig == null) {
            return;
        }
        List<GlobalAdConfig.AdSpaceInfo> lists = adConfig.getAdSpaceInfos();
        if (lists == null || lists.size() <= 0) {
            return;
        }
        // The loop has no break, so every entry that matches adType starts its own load.
        for (GlobalAdConfig.AdSpaceInfo info : lists) {
            // The null check guards the unboxing in the == comparison.
            if (info.getAdSpaceId() != null && info.getAdSpaceId() == adType) {
                // A non-empty image URL selects the custom ad; otherwise the SDK placement id for
                // this type is used.
                if (!TextUtils.isEmpty(info.getImage())) {
                    showCustomAd(info);
                } else {
                    String adId = GlobalAdConfig.posId(adType);
                    showSdkAd(adId);
                }
            }
        }
    }

    /*自定义广告*/
    private void showCustomAd(final GlobalAdConfig.AdSpaceInfo info) {
        ImageLoader.Companion.loadImage(mImageView, info.getImage());
        // This click listener replaces any earlier one on the image view and opens the entry's
        // jump type and content through JumpRouter.
        mImageView.setOnClickListener(v -> {
            mJumpManager.openPage(
                    getContext(),
                    info.getJumpType(),
                    info.getJumpContent(),
                    ""
            );
        });
    }

    private void showSdkAd(final String adId) {
        // A null placement id from posId skips the SDK request entirely.
        if (adId == null) {
            return;
        }
        // Captured so the callback can tag its result with the generation that issued it.
        final int requestSeq = mRequestSeq;
        mAdManager = new NativeUnifiedAD(getContext(), adId, new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                // An empty result is dropped silently; only onNoAD logs.
                if (adList.size() == 0) {
                    return;
                }
                // Only the first ad is used. It is posted through the handler so binding happens
                // on the handler's looper, not on the SDK callback thread.
                Message msg = Message.obtain();
                msg.obj = adList.get(0);
                msg.arg1 = requestSeq;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onNoAD(AdError adError) {
                KLog.INSTANCE.i("ad_log",
                        new StringBuilder("ImageAdView:")
                                .append(adId).append(", loadSdkAd:onNoAd:")
                                .append(adError.getErrorMsg()).toString());
            }
        });
        mAdManager.loadData(1);
    }

    /**
     * Nothing in this view calls this method, so the hosting screen has to forward its own resume.
     */
    public void onResume() {
        if (mAdData != null) {
            mAdData.resume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Results that arrive after detach then fail the sequence check and are destroyed instead
        // of bound to a detached view.
        mRequestSeq++;
        if (mAdData != null) {
            mAdData.destroy();
            mAdData = null;
        }
    }

    /**
     * msg.obj holds the ad and arg1 holds the request sequence it was issued under.
     */
    public class AdBindHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            NativeUnifiedADData data = (NativeUnifiedADData) msg.obj;
            // Example: loadAd is called twice, so the first request captures 1 and the second
            // raises the counter to 2. When the first ad arrives, 1 != 2 and that ad is destroyed.
            if (msg.arg1 != mRequestSeq) {
                data.destroy();
                return;
            }
            // Stored before binding so that onResume, the next loadAd and detach can all reach it.
            mAdData = data;

            List<View> clickableViews = new ArrayList<>();
            List<ImageView> imageViews = new ArrayList<>();

            imageViews.add(mImageView);
            clickableViews.add(mImageView);

            // The same image view is both the only clickable view and the only image target for
            // the ad.
            data.bindAdToView(getContext(), ImageAdView.this, null, clickableViews);
            data.bindImageViews(imageViews, 0);

            // These events are only logged; status changes are ignored.
            data.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    KLog.INSTANCE.i("ad_log",
                            new StringBuilder("ImageAdView:")
                            .append(mAdType).append(", onADExposed").toString());
                }

                @Override
                public void onADClicked() {
                    KLog.INSTANCE.i("ad_log",
                            new StringBuilder("ImageAdView:")
                            .append(mAdType).append(", onADClicked").toString());
                }

                @Override
                public void onADError(AdError error) {
                    KLog.INSTANCE.i("ad_log",
                            new StringBuilder("ImageAdView:")
                                    .append(mAdType).append(", onADError:")
                                    .append(error.getErrorMsg()).toString());
                }

                @Override
                public void onADStatusChanged() {
                }
            });
        }
    }

    /**
     * The inflation constructors also call initView, so views created from XML get the same layout
     * and sizing.
     */
    public ImageAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
