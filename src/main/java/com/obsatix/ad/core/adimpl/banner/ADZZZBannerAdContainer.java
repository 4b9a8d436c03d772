/*
 * Banner ad container, a FrameLayout that reports its laid-out size to UserActionTracker whenever
 * the size is not 0 by 0. Only the three-argument constructor resets the tracked size to 0 by 0;
 * the one- and two-argument ones call FrameLayout directly and leave the tracker unchanged.
 */
package com.obsatix.ad.core.adimpl.banner;

import ad.init.AdSdkHelper;
import ad.report.UserActionTracker;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obsatix.ad.core.ADZZZSdk;

public class ADZZZBannerAdContainer extends FrameLayout {
    public static final String TAG;

    static {
        Context context = ADZZZSdk.context;
        TAG = "ADZZZSdk";
    }

    public ADZZZBannerAdContainer(Context context) {
        super(context, null);
    }

    public ADZZZBannerAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ADZZZBannerAdContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        UserActionTracker.updateAdViewSize(0, 0);
    }

    public void setActivity(Activity activity) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change to 0 by 0 is not forwarded, so the tracker keeps the last non-zero size; the
        // log line below still records it.
        if (w != 0 || h != 0) {
            UserActionTracker.updateAdViewSize(w, h);
        }
        AdSdkHelper.logIfEnabled(TAG, "BannerAdContainer: onSizeChanged:" + w + "," + h);
    }
}
