package com.obsatix.ad.core;

/**
 * Settings the app hands to ADZZZSdk.init; mAppId is sent as "appid" in the init request and the
 * logs.
 */
public class ADZZZSdkInitConfig {

    public final String mAppId;

    private ADZZZSdkInitConfig(String appId) {
        mAppId = appId;
    }

    public static class Builder {

        private String mAppId;

        public Builder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public ADZZZSdkInitConfig build() {
            return new ADZZZSdkInitConfig(mAppId);
        }
    }
}
