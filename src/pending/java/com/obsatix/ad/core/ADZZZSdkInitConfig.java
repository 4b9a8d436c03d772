package com.obsatix.ad.core;

/**
 * Init settings of the ad SDK: the app id it reports to the ad server.
 */
public class ADZZZSdkInitConfig {

    public String mAppId;

    public static class Builder {
        private final ADZZZSdkInitConfig config = new ADZZZSdkInitConfig();

        public Builder setAppId(String appId) {
            config.mAppId = appId;
            return this;
        }

        public ADZZZSdkInitConfig build() {
            return config;
        }
    }
}
