/*
 * Holds immutable splash-ad settings made through the nested Builder, which starts from defaults
 * and lets setters override them before build copies every field into the private constructor. The
 * fetch delay stays within 1500 to 10000 milliseconds, and both container dimensions stay -1 until
 * set.
 */
package com.obsatix.ad.core.adinterface.splash;

public class ADZZZSplashAdConfig {

	/**
	 * -1 is the channel the Builder starts with; 1 and 2 are the other named channel values.
	 */
	public static final int AD_CHANNEL_ALL = -1;
    public static final int AD_CHANNEL_GDT = 1;
    public static final int AD_CHANNEL_BAIDU = 2;
    private static final int MIN_FETCH_DELAY = 1500;
    private static final int MAX_FETCH_DELAY = 10_000;

    public final String mAdPosId;
    public final int mFetchDelay;
    public final int mAdChannel;
    public final boolean mShowSkip;
    public final int mSplashContainerWidth;
    public final int mSplashContainerHeight;

    private ADZZZSplashAdConfig(String adPosId, int fetchDelay, int adChannel, boolean showSkip, int splashContainerWidth, int splashContainerHeight) {
        mAdPosId = adPosId;
        mFetchDelay = fetchDelay;
        mAdChannel = adChannel;
        mShowSkip = showSkip;
        mSplashContainerWidth = splashContainerWidth;
        mSplashContainerHeight = splashContainerHeight;
    }

    public static class Builder {

        private String mAdPosId;
        private int mFetchDelay;
        private int mAdChannel;
        private boolean mShowSkip;
        private int mSplashContainerWidth;
        private int mSplashContainerHeight;

        public Builder() {
            // Defaults are the longest fetch delay, all channels, no skip button, and -1 for both
            // container dimensions until setSplashContainerSize is called.
            mFetchDelay = MAX_FETCH_DELAY;
            mAdChannel = AD_CHANNEL_ALL;
            mShowSkip = false;
            mSplashContainerWidth = -1;
            mSplashContainerHeight = -1;
        }

        /**
         * No check is made here, so without setAdPosId the config carries a null position id.
         */
        public ADZZZSplashAdConfig build() {
            return new ADZZZSplashAdConfig(mAdPosId, mFetchDelay, mAdChannel, mShowSkip, mSplashContainerWidth, mSplashContainerHeight);
        }

        public Builder setAdChannel(int adChannel) {
            mAdChannel = adChannel;
            return this;
        }

        public Builder setAdPosId(String adPosId) {
            mAdPosId = adPosId;
            return this;
        }

        public Builder setFetchDelay(int fetchDelay) {
            // Out-of-range values fall back to the maximum rather than the nearest bound: 1000
            // becomes 10000, not 1500, and 12000 also becomes 10000.
            if (fetchDelay < MIN_FETCH_DELAY || fetchDelay > MAX_FETCH_DELAY) {
                fetchDelay = MAX_FETCH_DELAY;
            }
            mFetchDelay = fetchDelay;
            return this;
        }

        public Builder setShowSkip(boolean showSkip) {
            mShowSkip = showSkip;
            return this;
        }

        public Builder setSplashContainerSize(int width, int height) {
            mSplashContainerWidth = width;
            mSplashContainerHeight = height;
            return this;
        }
    }
}
