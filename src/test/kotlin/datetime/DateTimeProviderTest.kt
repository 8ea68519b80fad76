/*
 * Checks that DateTimeProvider.getDaysSince gives whole elapsed days as text and that
 * DateFormatHelper.formatTimestamp uses the JVM default time zone.
 */
package datetime

import app.locale3.AndroidLocaleProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DateTimeProviderTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun elapsedDaysAreTruncated() {
        val provider = DateTimeProvider(context, AndroidLocaleProvider(context.resources))
        val now = System.currentTimeMillis()

        // 36 hours ago is 1.5 days, shown as "1". 12 hours ahead is -0.5 days, shown as "0", so
        // the fraction is cut toward zero rather than floored to -1.
        assertEquals("1", provider.getDaysSince(now - TimeUnit.HOURS.toMillis(36)))
        assertEquals("0", provider.getDaysSince(now + TimeUnit.HOURS.toMillis(12)))
    }

    @Test
    fun timestampIsFormattedInTheDefaultZone() {
        val zone = TimeZone.getDefault()
        // The default zone is JVM-wide, so it is restored in finally for later tests; epoch 0, two
        // hours east, prints as 02:00.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
        try {
            assertEquals("1970-01-01 02:00", DateFormatHelper.formatTimestamp(0, "yyyy-MM-dd HH:mm", Locale.US))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
