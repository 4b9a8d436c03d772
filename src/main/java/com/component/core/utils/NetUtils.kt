/*
 * Classifies the active connection into the codes below. getNetInt picks the transport, reading
 * NetworkCapabilities from API 23 and NetworkInfo before that. mobileType maps the cellular radio
 * type to a generation, and getNetText turns the code into its label. Failures end as NET_NONE or
 * NET_UNKNOWN rather than as exceptions.
 */
package com.component.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

/**
 * Current network type, as a code and as text:
 * 0 "none", 1 "wifi", 2 "2g", 3 "3g", 4 "4g", 5 "5g", 6 "unknown" (ethernet, VPN-only, or a
 * mobile generation that cannot be read, e.g. without READ_PHONE_STATE).
 */
object NetUtils {

    /**
     * Callers receive these codes, so they must stay in step with the labels in getNetText.
     */
    private const val NET_NONE = 0
    private const val NET_WIFI = 1
    private const val NET_2G = 2
    private const val NET_3G = 3
    private const val NET_4G = 4
    private const val NET_5G = 5
    private const val NET_UNKNOWN = 6

    /** Hidden TelephonyManager.NETWORK_TYPE_LTE_CA. */
    private const val NETWORK_TYPE_LTE_CA = 19

    /** 获取网络类型 (see the codes above). */
    @Suppress("DEPRECATION") // activeNetworkInfo is the only way below API 23
    fun getNetInt(context: Context): Int {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return NET_NONE
            // From API 23 the active Network's capabilities decide; no active network, or no
            // capabilities for it, gives NET_NONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return NET_NONE) ?: return NET_NONE
                when {
                    // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular
                    // transports counts as wifi.
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NET_WIFI
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> mobileType(context)
                    else -> NET_UNKNOWN
                }
            } else {
                // Below API 23 the legacy NetworkInfo decides, and only a connected wifi or mobile
                // type is classified further.
                val info = cm.activeNetworkInfo
                when {
                    info == null || !info.isConnected -> NET_NONE
                    info.type == ConnectivityManager.TYPE_WIFI -> NET_WIFI
                    info.type == ConnectivityManager.TYPE_MOBILE -> mobileType(context)
                    else -> NET_UNKNOWN
                }
            }
        } catch (t: Throwable) {
            // Any throw, such as a SecurityException without ACCESS_NETWORK_STATE, ends as
            // NET_UNKNOWN, not NET_NONE.
            t.printStackTrace()
            NET_UNKNOWN
        }
    }

    /** 获取网络类型文字: "none", "wifi", "2g", "3g", "4g", "5g" or "unknown". */
    fun getNetText(context: Context): String {
        // Example: a cellular network whose data network type is LTE gives 4 from getNetInt and
        // "4g" here.
        return when (getNetInt(context)) {
            NET_NONE -> "none"
            NET_WIFI -> "wifi"
            NET_2G -> "2g"
            NET_3G -> "3g"
            NET_4G -> "4g"
            NET_5G -> "5g"
            else -> "unknown"
        }
    }

    /** Mobile generation from the data network type; reading it may need READ_PHONE_STATE. */
    @Suppress("DEPRECATION")
    private fun mobileType(context: Context): Int {
        // With no telephony service, the cellular link is still known to be up, so the result is
        // NET_UNKNOWN rather than NET_NONE.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return NET_UNKNOWN
        val type = try {
            // dataNetworkType is read from API 24 and networkType before that. A SecurityException
            // from either returns NET_UNKNOWN from here instead of reaching the catch in
            // getNetInt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) tm.dataNetworkType else tm.networkType
        } catch (e: SecurityException) {
            return NET_UNKNOWN
        }
        return when (type) {
            // Any radio type not listed in these branches, including NETWORK_TYPE_UNKNOWN, falls
            // to NET_UNKNOWN.
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NET_2G

            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NET_3G

            // IWLAN and the hidden LTE_CA value are both counted as 4G.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN,
            NETWORK_TYPE_LTE_CA -> NET_4G

            TelephonyManager.NETWORK_TYPE_NR -> NET_5G
            else -> NET_UNKNOWN
        }
    }
}
