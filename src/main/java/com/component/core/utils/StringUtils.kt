package com.component.core.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Text formatting and validation helpers. */
object StringUtils {

    private val PHONE_REGEX = Regex("^1[3-9]\\d{9}$")

    /**
     * 数字格式化
     * Below 10,000 the value is shown as is, with at most two decimals and no trailing zeros
     * (128f -> "128", 12.5 -> "12.5"). From 10,000 it is shown in 万, from 100,000,000 in 亿, with
     * one decimal rounded down so a count is never overstated (12345 -> "1.2万", 20000 -> "2万").
     */
    fun numberToString(number: Number): String {
        val value = try {
            // Through the decimal string, so a Float such as 0.7f stays 0.7 rather than 0.6999…
            BigDecimal(number.toString())
        } catch (e: NumberFormatException) {
            return number.toString() // NaN or Infinity
        }
        val abs = value.abs()
        return when {
            abs >= YI -> plain(value.divide(YI), 1, RoundingMode.DOWN) + "亿"
            abs >= WAN -> plain(value.divide(WAN), 1, RoundingMode.DOWN) + "万"
            else -> plain(value, 2, RoundingMode.HALF_UP)
        }
    }

    private val WAN = BigDecimal(10_000)
    private val YI = BigDecimal(100_000_000)

    private fun plain(value: BigDecimal, scale: Int, mode: RoundingMode): String {
        val scaled = value.setScale(scale, mode)
        // stripTrailingZeros on zero keeps "0.0" on old JDKs, so zero is handled separately.
        return if (scaled.signum() == 0) "0" else scaled.stripTrailingZeros().toPlainString()
    }

    /**
     * 校验手机号
     * Mainland China mobile number: 11 digits, starting 13-19. Null or anything else is false.
     */
    fun checkPhoneNumber(phone: String?): Boolean {
        return phone != null && PHONE_REGEX.matches(phone)
    }
}
