/* Stand-in for the Tencent GDT ad SDK (not served by Maven); it is not the SDK. It loads nothing and answers "no ad" unless a test hands it an ad. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews);

    void bindImageViews(List<ImageView> imageViews, int defaultImageRes);

    void setNativeAdEventListener(NativeADEventListener listener);

    void resume();

    void destroy();
}
