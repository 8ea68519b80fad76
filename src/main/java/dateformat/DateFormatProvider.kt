package dateformat

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Formats the sleep tracker's times in the user's locale. */
class DateFormatProvider {
    /** A length of time in milliseconds (under a day) in the given pattern, e.g. "H'h' m'm'" gives "7h 30m". */
    fun format(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

    /** A moment (epoch milliseconds) as a short date. */
    fun formatDate(date: Long): String = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(date))
}
