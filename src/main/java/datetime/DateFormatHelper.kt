/*
 * Turns timestamps into text with a pattern the caller supplies, either with an explicit locale
 * through the companion function or with the JVM default locale through the instance method.
 */
package datetime

import android.content.Context
import app.locale2.LocaleProvider
import app.locale3.AndroidLocaleProvider
import app.time2.toLocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateFormatHelper(
    val context: Context,
    localeProvider: AndroidLocaleProvider
) {

    val localeProvider: LocaleProvider = localeProvider

    companion object {

        fun formatTimestamp(timestamp: Long, pattern: String, locale: Locale): String {
            // A formatter is built on every call; a malformed pattern makes ofPattern throw
            // IllegalArgumentException.
            return timestamp.toLocalDateTime()
                .format(DateTimeFormatter.ofPattern(pattern, locale))
        }
    }

    fun formatTimestampDefault(timestamp: Long, pattern: String): String {
        return formatTimestamp(
            timestamp = timestamp,
            pattern = pattern,
            locale = Locale.getDefault()
        )
    }
}
