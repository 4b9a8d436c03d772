/*
 * Builds a device identifier once and caches it under "DEVICE_ID" in key-value storage, so later
 * calls return the stored value. Only when the stored "IS_AGREE_PROTOCOL" flag is true does it
 * read the telephony device id, the wlan0 hardware address and the secure Android ID, putting a
 * fixed fallback string in place of any that fail or come back empty. It then appends several
 * Build fields, hashes the whole string with MD5 into 32 lowercase hex characters, stores that and
 * returns it.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.component.core.log.KLog;
import com.component.storage.mmkv.DataSaveManager;
import com.component.uibase.ContextManager;

import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class DeviceIdUtil {
    /**
     * Lookup table indexed by a nibble value from 0 to 15, giving the lowercase hex digit used to
     * encode the digest.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String getDeviceId2() {
        String devInfo = DataSaveManager.INSTANCE.getString("DEVICE_ID", "");
        if (!TextUtils.isEmpty(devInfo)){
            return devInfo;
        }
        // Without agreement the method returns "" and caches nothing, so the first call made after
        // the flag becomes true computes the identifier.
        boolean is_agree_protocol = DataSaveManager.INSTANCE.getBoolean("IS_AGREE_PROTOCOL", false);
        if (!is_agree_protocol){
            return "";
        }

        StringBuilder deviceId = new StringBuilder();


        /**
         * IMEI（imei）
         */
        devInfo = null;
        // Throwable also covers a SecurityException when phone permission is missing, or a null
        // service; devInfo then stays null and the fallback is appended.
        try {
            TelephonyManager tm = (TelephonyManager) ContextManager.INSTANCE.applicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            devInfo = tm.getDeviceId();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        KLog.INSTANCE.d("DeviceUtil", "getDeviceId() devInfo=" + devInfo);
        deviceId.append(!TextUtils.isEmpty(devInfo) ? devInfo : "000000000000000");

        /**
         * MAC address（mac）
         */
        String mac = "";
        // This block and the Android ID block both lock the class object, so concurrent callers
        // read the MAC and Android ID one at a time.
        synchronized (DeviceIdUtil.class) {
            try {
                StringBuilder builder = new StringBuilder();
                NetworkInterface ni = NetworkInterface.getByName("wlan0");
                if (ni != null) {
                    byte[] bs = ni.getHardwareAddress();
                    // Each byte becomes two uppercase hex digits plus a colon, e.g. 0x1A gives
                    // "1A:". If getHardwareAddress returns null, this loop throws, and the catch
                    // sets the fallback.
                    for (byte b : bs) {
                        builder.append(String.format("%02X:", b));
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    mac = builder.toString();
                }
                if (TextUtils.isEmpty(mac)) {
                    mac = "02:00:00:00:00:00";
                }
            } catch (Throwable e) {
                mac = "02:00:00:00:00:00";
                e.printStackTrace();
            }
        }
        // Colons are stripped, so "AA:BB:CC:DD:EE:FF" contributes "AABBCCDDEEFF" to the
        // identifier.
        mac = mac.trim().replace(":", "");
        KLog.INSTANCE.d("DeviceUtil", "getDeviceId() mac=" + mac);
        deviceId.append(mac);

        /**
         * Android ID（android_id）
         */
        String androidId = "";
        synchronized (DeviceIdUtil.class) {
            try {
                androidId = Settings.Secure.getString(ContextManager.INSTANCE.applicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(androidId)) {
                    androidId = "";
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                if (!TextUtils.isEmpty(androidId)) {
                    // getBytes uses the platform default charset. A byte count that differs from
                    // the char count means some character is not single-byte, and only then is the
                    // ID URL-encoded as UTF-8; plain ASCII IDs pass through unchanged.
                    if (androidId.getBytes().length != androidId.length()) {
                        androidId = URLEncoder.encode(androidId, "UTF-8");
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        KLog.INSTANCE.d("DeviceUtil", "getDeviceId() androidId=" + androidId);
        deviceId.append(!TextUtils.isEmpty(androidId) ? androidId : "03000000000000");

        // The Build fields are appended with no separators, so they only change the hash input,
        // not any format the result has.
        deviceId.append(Build.BOARD);
        deviceId.append(Build.BRAND);
        deviceId.append(Build.CPU_ABI);
        deviceId.append(Build.DEVICE);
        deviceId.append(Build.MANUFACTURER);
        deviceId.append(Build.PRODUCT);
        deviceId.append(Build.HARDWARE);

        String result = deviceId.toString().trim();
        KLog.INSTANCE.d("DeviceUtil", "getDeviceId() result=" + result);

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(result.getBytes());
            byte[] digest = md5.digest();
            StringBuilder sb = new StringBuilder(2 * digest.length);
            for (byte b : digest) {
                // The high nibble is masked and shifted, and the low nibble masked, so negative
                // bytes index correctly: byte 0xA3 (-93) gives 'a' then '3', and 16 digest bytes
                // give 32 characters.
                sb.append(HEX_DIGITS[(b & 0xF0) >>> 4]);
                sb.append(HEX_DIGITS[b & 0xF]);
            }
            devInfo = sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            // An empty value is stored when hashing fails, and because an empty cache entry does
            // not short-circuit the method, the next call recomputes it.
            devInfo = "";
        }

        KLog.INSTANCE.d("DeviceUtil", "getDeviceId() devInfo=" + devInfo);
        DataSaveManager.INSTANCE.putString("DEVICE_ID", devInfo);
        return devInfo;
    }

}
