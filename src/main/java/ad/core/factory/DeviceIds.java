/*
 * Derives and caches the device identifiers that make up a user id. getUserId looks first in
 * memory, then in the stored preference, and otherwise hashes the IMEI, Android ID, serial and the
 * OAID captured by OaidHelper, then writes the result to preferences so later launches reuse it.
 * The IMEI and Android ID getters keep their values in static fields and store an empty string
 * when the lookup yields nothing, so it isn't repeated. ADZZZSdk.context must be set before any
 * getter runs.
 */
package ad.core.factory;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obsatix.ad.core.ADZZZSdk;

import ad.init.AdSdkHelper;

import java.util.UUID;

public class DeviceIds {

    public static String androidId;

    public static String imei;

    public static String userId;

    public static synchronized String getUserId() {
        if (userId != null) {
            return userId;
        }

        userId = AdSdkHelper.getStringPref("ADZZZUserId");
        if (userId != null) {
            return userId;
        }

        String imei = getImei();
        String androidId = getAndroidId();
        String serial = AdSdkHelper.getSerial();
        // The OAID counts only if OaidHelper's callback has already stored it; once the id is
        // persisted, an OAID that arrives later doesn't change it.
        String oaid = OaidHelper.oaid != null ? OaidHelper.oaid : "";

        // With no identifier at all the id is random, so it stays the same across launches only
        // through the stored preference.
        if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(androidId) && TextUtils.isEmpty(serial) && TextUtils.isEmpty(oaid)) {
            userId = AdSdkHelper.md5(UUID.randomUUID().toString());
        } else {
            userId = AdSdkHelper.md5(imei + androidId + serial + oaid);
        }

        // Only a non-empty id is written to preferences.
        if (!TextUtils.isEmpty(userId)) {
            AdSdkHelper.putStringPref("ADZZZUserId", userId);
        }

        return userId;
    }

    /**
     * Synchronized on the class like getUserId, which calls it while already holding that lock.
     */
    public static synchronized String getAndroidId() {
        if (androidId != null) {
            return androidId;
        }

        try {
            // Any failure, such as a missing context, is logged and falls through to the
            // empty-string default below.
            androidId = Settings.Secure.getString(ADZZZSdk.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            AdSdkHelper.logIfEnabled("ADZZZSdk", "getAndroidId exception:" + e.getMessage());
        }

        if (TextUtils.isEmpty(androidId)) {
            androidId = "";
        }

        return androidId;
    }

    /**
     * On Android Q and later this reads the Android ID instead of a telephony id.
     */
    public static String getImei() {
        if (imei != null) {
            return imei;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = Settings.Secure.getString(ADZZZSdk.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) ADZZZSdk.context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (ADZZZSdk.context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Returns an empty string without caching it, so a later call checks the
                    // permission again.
                    return "";
                }
                // 根据设备的不同类型,提供不同的imei、pseudoId
                if (telephonyManager != null && telephonyManager.getDeviceId() != null) {
                    // getImei exists from Android O; older versions use getDeviceId.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = telephonyManager.getImei();
                    } else {
                        imei = telephonyManager.getDeviceId();
                    }
                } else {
                    // Without a telephony device id, the Android ID is used.
                    imei = Settings.Secure.getString(ADZZZSdk.context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        } catch (Exception exp) {
            AdSdkHelper.logIfEnabled("ADZZZSdk", "getIMEIDeviceId exception:" + exp.getMessage());
        }

        if (TextUtils.isEmpty(imei)) {
            imei = "";
        }

        return imei;
    }
}
