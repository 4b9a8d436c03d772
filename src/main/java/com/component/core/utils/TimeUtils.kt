package com.component.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Time formatting helpers; all times are epoch milliseconds in the device time zone. */
class TimeUtils {

    companion object {

        private const val MINUTE = 60_000L
        private const val HOUR = 60 * MINUTE

        /**
         * 时间格式化
         * Formats [time] with a SimpleDateFormat [pattern], e.g. "yyyy-MM-dd HH:mm:ss".
         * A null time gives "".
         */
        fun timeToString(time: Long?, pattern: String): String {
            if (time == null) return ""
            return SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
        }

        /** 是否今天: true when [time] falls on the current calendar day. Null is false. */
        fun isToday(time: Long?): Boolean {
            if (time == null) return false
            val now = Calendar.getInstance()
            val then = Calendar.getInstance().apply { timeInMillis = time }
            return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * 今天内的相对时间
         * For a time earlier today: "刚刚" under a minute (and for a time slightly in the future),
         * "N分钟前" under an hour, otherwise "N小时前". A null time gives "".
         */
        fun timeByToday(time: Long?): String {
            if (time == null) return ""
            val diff = System.currentTimeMillis() - time
            return when {
                diff < MINUTE -> "刚刚"
                diff < HOUR -> "${diff / MINUTE}分钟前"
                else -> "${diff / HOUR}小时前"
            }
        }

        /** 当前年份, e.g. 2024. */
        fun getYear(): Int = Calendar.getInstance().get(Calendar.YEAR)
    }
}
