/*
 * Answers TimeProvider queries from the system clock, the default time zone and device settings,
 * reading them fresh on every call.
 */
package datetime

import android.content.Context
import android.text.format.DateFormat
import app.locale2.LocaleProvider
import app.locale3.AndroidLocaleProvider
import app.time2.TimeProvider
import java.time.DayOfWeek
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class DateTimeProvider(
    val context: Context,
    localeProvider: AndroidLocaleProvider
) : TimeProvider {

    private val localeProvider: LocaleProvider = localeProvider

    /**
     * Dividing by 1000 returns whole epoch seconds: 1700000000123 ms gives 1700000000.
     */
    override fun getCurrentMillis(): Long = System.currentTimeMillis() / 1000L

    override fun getNowMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun is24HourFormat(): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    override fun getCurrentDateTime(): OffsetDateTime = OffsetDateTime.now()

    /**
     * Treats the timestamp as milliseconds and reads the day of year (1 to 366) in the default
     * time zone.
     */
    override fun getDayOfYear(timestamp: Long): Int {
        val date = Date(timestamp)
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        return calendar.get(Calendar.DAY_OF_YEAR)
    }

    override fun getFirstDayOfWeek(): DayOfWeek {
        // The week start follows the provider's current locale, e.g. Monday for France and Sunday
        // for the US.
        val weekFields = WeekFields.of(localeProvider.getCurrentLocale())
        return weekFields.firstDayOfWeek
    }

    override fun getZoneOffset(): ZoneOffset {
        return OffsetDateTime.now().offset
    }

    /**
     * Truncates toward zero: 36 hours elapsed gives "1", and a future timestamp gives a negative
     * count.
     */
    override fun getDaysSince(timestamp: Long): String {
        return TimeUnit.MILLISECONDS.toDays(
            System.currentTimeMillis() - timestamp
        ).toString()
    }
}
