/*
 * Carries an error code plus an optional string or integer detail, depending on which constructor
 * is used; the other detail field is left null. Codes are grouped by base value, and each group
 * adds small offsets for specific failures.
 */
package com.obsatix.ad.core.error;

public class ADZZZAdError {

    public static final int NO_ERROR = 0;

    /**
     * Common errors run from 10001 to 10006; for example, ERROR_LOADAD_CALLED_TWICE is 10000 + 4 =
     * 10004.
     */
    public static final int ERROR_GROUP_COMMON = 10000;
    public static final int ERROR_SDK_NOT_INIT = ERROR_GROUP_COMMON + 1;
    public static final int ERROR_SDK_INIT_FAILED = ERROR_GROUP_COMMON + 2;
    public static final int ERROR_LOADAD_SHOULD_BE_CALLED_IN_MAIN_THREAD = ERROR_GROUP_COMMON + 3;
    public static final int ERROR_LOADAD_CALLED_TWICE = ERROR_GROUP_COMMON + 4;
    public static final int ERROR_LOADAD_PARAM_IS_WRONG = ERROR_GROUP_COMMON + 5;
    public static final int ERROR_PRELOAD_CALLED_TWICE = ERROR_GROUP_COMMON + 6;
    
    /**
     * Init failures are 20101 to 20104, and splash-ad request failures are 20201 to 20208, one per
     * offset.
     */
    public static final int ERROR_GROUP_INIT = 20100;
    public static final int ERROR_INIT_REQUEST_JSON_ERROR = ERROR_GROUP_INIT + 1;
    public static final int ERROR_INIT_RESPONSE_JSON_ERROR = ERROR_GROUP_INIT + 2;
    public static final int ERROR_INIT_RESPONSE_SERVER_RETURN_ERROR = ERROR_GROUP_INIT + 3;
    public static final int ERROR_INIT_RESPONSE_FAIL = ERROR_GROUP_INIT + 4;

    public static final int ERROR_GROUP_SPLASH_AD = 20200;
    public static final int ERROR_AD_REQUEST_JSON_ERROR = ERROR_GROUP_SPLASH_AD + 1;
    public static final int ERROR_AD_RESPONSE_JSON_ERROR = ERROR_GROUP_SPLASH_AD + 2;
    public static final int ERROR_AD_RESPONSE_SERVER_RETURN_ERROR = ERROR_GROUP_SPLASH_AD + 3;
    public static final int ERROR_AD_RESPONSE_FAIL = ERROR_GROUP_SPLASH_AD + 4;
    public static final int ERROR_AD_RESPONSE_NO_ADSINFO = ERROR_GROUP_SPLASH_AD + 5;
    public static final int ERROR_AD_RESPONSE_ALL_ADSINFO_TRIED = ERROR_GROUP_SPLASH_AD + 6;
    public static final int ERROR_SPLASH_AD_TIMEOUT = ERROR_GROUP_SPLASH_AD + 7;
    public static final int ERROR_AD_NEED_AGAIN_REQUEST = ERROR_GROUP_SPLASH_AD + 8;
    
    public static final int ERROR_GROUP_CORE_SPLASH_AD_LOADER = 20300;
    public static final int ERROR_CORE_SPLASH_AD_NOT_IMAGE = ERROR_GROUP_CORE_SPLASH_AD_LOADER + 1;
    public static final int ERROR_CORE_SPLASH_AD_NO_IMAGE_AD = ERROR_GROUP_CORE_SPLASH_AD_LOADER + 2;
    public static final int ERROR_CORE_SPLASH_AD_NO_MATERIAL_INFO = ERROR_GROUP_CORE_SPLASH_AD_LOADER + 3;
    public static final int ERROR_CORE_SPLASH_AD_IMAGE_LOAD_FAIL = ERROR_GROUP_CORE_SPLASH_AD_LOADER + 4;
    public static final int ERROR_CORE_SPLASH_ACTIVITY_FINISHING = ERROR_GROUP_CORE_SPLASH_AD_LOADER + 5;
    
    /**
     * Banner codes reuse the splash offsets, so they are equal values:
     * ERROR_CORE_BANNER_AD_NO_IMAGE_AD equals ERROR_CORE_SPLASH_AD_NO_IMAGE_AD at 20302, and both
     * activity-finishing codes are 20305, so the code alone cannot tell the two apart.
     */
    public static final int ERROR_CORE_BANNER_AD_NO_IMAGE_AD = ERROR_GROUP_CORE_SPLASH_AD_LOADER + 2;
    public static final int ERROR_CORE_BANNER_AD_NO_MATERIAL_INFO = ERROR_GROUP_CORE_SPLASH_AD_LOADER + 3;
    public static final int ERROR_CORE_BANNER_ACTIVITY_FINISHING = ERROR_GROUP_CORE_SPLASH_AD_LOADER + 5;

    public static final int ERROR_GROUP_GDT_SPLASH_AD = 31000;
    /**
     * The GDT splash and banner errors share 31001, and the Baidu pair below share 41001, so these
     * codes do not distinguish the ad type either.
     */
    public static final int ERROR_GDT_SPLASH_AD_ERROR = ERROR_GROUP_GDT_SPLASH_AD + 1;
    public static final int ERROR_GDT_BANNER_AD_ERROR = ERROR_GROUP_GDT_SPLASH_AD + 1;

    public static final int ERROR_GROUP_BAIDU_SPLASH = 41000;
    public static final int ERROR_BAIDU_SPLASH_AD_ERROR = ERROR_GROUP_BAIDU_SPLASH + 1;
    public static final int ERROR_BAIDU_BANNER_AD_ERROR = ERROR_GROUP_BAIDU_SPLASH + 1;

    public static final int ERROR_GROUP_TT_SPLASH_AD = 51000;
    public static final int ERROR_TT_SPLASH_AD_ERROR = ERROR_GROUP_TT_SPLASH_AD + 1;

    /**
     * mErrorCode is always set, and at most one of mErrorString and mErrorInteger is non-null,
     * depending on the constructor.
     */
    public final int mErrorCode;
    public final String mErrorString;
    public final Integer mErrorInteger;

    /**
     * Used when the code alone is enough, as with the image-load and activity-finishing failures
     * raised in UrlImageView.
     */
    public ADZZZAdError(int errorCode) {
        mErrorCode = errorCode;
        mErrorInteger = null;
        mErrorString = null;
    }

    public ADZZZAdError(int errorCode, String errorString) {
        mErrorCode = errorCode;
        mErrorString = errorString;
        mErrorInteger = null;
    }

    public ADZZZAdError(int errorCode, Integer errorInteger) {
        mErrorCode = errorCode;
        mErrorInteger = errorInteger;
        mErrorString = null;
    }
}
