/*
 * Checks formatDuration's h:mm:ss text, the PlanTime of a clock time, and getDayBounds, whose day
 * starts at 04:00. The default zone is UTC during each test, so millis() and getDayBounds agree.
 */
package app.time2

import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

class TimeUtilsTest {

    /**
     * Read when the class is built, before useUtc runs, so restoreZone can put the machine's zone
     * back for later tests.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun useUtc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun millis(dateTime: String) = LocalDateTime.parse(dateTime).toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test
    fun durationShowsHoursOnlyAboveZero() {
        // 3 725 000 ms is 1 h 2 min 5 s, and hiding seconds drops the last field.
        assertEquals("1:02:05", formatDuration(3_725_000, hideSeconds = false))
        assertEquals("1:02", formatDuration(3_725_000, hideSeconds = true))
        // 125 s is under an hour, so no hour field appears.
        assertEquals("2:05", formatDuration(125_000, hideSeconds = true))
    }

    @Test
    fun planTimeChangesAtFourElevenAndEighteen() {
        assertEquals(PlanTime.EVENING, LocalTime.of(3, 59).toPlanTime())
        assertEquals(PlanTime.MORNING, LocalTime.of(4, 0).toPlanTime())
        assertEquals(PlanTime.DAY, LocalTime.of(11, 0).toPlanTime())
        assertEquals(PlanTime.EVENING, LocalTime.of(18, 0).toPlanTime())
    }

    @Test
    fun dayRunsFromFourToFourNextDay() {
        // 03:30 comes before 04:00, so it belongs to the day that began the previous morning.
        assertEquals(
            dayRange("2024-03-01T04:00", "2024-03-02T04:00"),
            getDayBounds(millis("2024-03-02T03:30"))
        )
        assertEquals(
            dayRange("2024-03-02T04:00", "2024-03-03T04:00"),
            getDayBounds(millis("2024-03-02T04:00"))
        )
    }

    private fun dayRange(start: String, end: String) = timerange.TimeRange2(millis(start), millis(end))
}
