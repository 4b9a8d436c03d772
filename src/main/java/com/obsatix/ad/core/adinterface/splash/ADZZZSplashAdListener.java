/*
 * Callbacks a splash ad reports to the app across loading, exposure, countdown ticks, skip clicks,
 * ad clicks, dismissal and failure; failures carry an ADZZZAdError.
 */
package com.obsatix.ad.core.adinterface.splash;

import com.obsatix.ad.core.error.ADZZZAdError;

public interface ADZZZSplashAdListener {

    /**
     * 广告开始加载
     */
    void onAdStartLoad(boolean useFetchDelay);

    /**
     * 广告被点击
     */
    void onAdClick();

    /**
     * 广告展示
     */
    void onAdExpose();

    /**
     * 广告加载失败
     *
     * @param adError 广告错误信息
     */
    void onAdFailed(ADZZZAdError adError);
    
    /**
     * 广告展示结束
     */
    void onAdDismissed();

    /**
     * 广告倒计时
     */
    void onAdTick(long millisUntilFinished);

    /**
     * 点击跳过按钮
     */
    void onSkipViewClick();
}
