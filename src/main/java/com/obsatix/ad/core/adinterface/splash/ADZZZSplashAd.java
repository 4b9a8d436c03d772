/*
 * Wraps an OuterSplashAd built from a config. loadAndShowAd passes straight through to it, and
 * release marks it destroyed once and frees its inner SplashAd2 session if one exists.
 */
package com.obsatix.ad.core.adinterface.splash;

import ad.splash.OuterSplashAd;
import ad.splash.SplashAd2;

import android.app.Activity;
import android.view.ViewGroup;

public final class ADZZZSplashAd {

    public final OuterSplashAd loader;

    public ADZZZSplashAd(ADZZZSplashAdConfig config) {
        loader = new OuterSplashAd(config);
    }

    public void loadAndShowAd(Activity activity, ViewGroup adContainer, ADZZZSplashAdListener listener) {
        loader.loadAndShowAd(activity, adContainer, listener);
    }

    public void release() {
        OuterSplashAd splashAd = loader;
        // The destroyed flag turns repeated release calls into no-ops, and nulling innerLoader
        // drops the released session.
        if (!splashAd.destroyed) {
            splashAd.destroyed = true;
            SplashAd2 session = splashAd.innerLoader;
            if (session != null) {
                session.release();
                splashAd.innerLoader = null;
            }
        }
    }
}
