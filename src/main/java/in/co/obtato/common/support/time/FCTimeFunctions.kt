package `in`.co.obtato.common.support.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FCTimeFunctions {

    /**
     * The current time to the millisecond, so two calls rarely give the same text.
     */
    fun currentTimeToString(): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())
    }

    // For example 1700000000000 gives "14 Nov 2023" in the device's time zone.
    fun convertLongToDate(time: Long): String {
        return SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(time))
    }

    fun convertLongToDateTime(time: Long): String {
        return SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(time))
    }
}
