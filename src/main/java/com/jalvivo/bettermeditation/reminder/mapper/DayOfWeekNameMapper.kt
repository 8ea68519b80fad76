/*
 * Maps a DayOfWeek to a localized label by choosing one string resource per day and resolving it
 * through ResourceStrings.
 */
package com.jalvivo.bettermeditation.reminder.mapper

import com.jalvivo.bettermeditation.R
import java.time.DayOfWeek
import app.strings.ResourceStrings

class DayOfWeekNameMapper(stringProvider: ResourceStrings) {

    /**
     * The when covers all seven days, so it needs no else branch; the chosen resource id is then
     * passed to getString.
     */
    val mapToShortName: (DayOfWeek) -> String = {
        when (it) {
            DayOfWeek.SUNDAY -> R.string.mood_tracker_sunday
            DayOfWeek.MONDAY -> R.string.mood_tracker_monday
            DayOfWeek.TUESDAY -> R.string.mood_tracker_tuesday
            DayOfWeek.WEDNESDAY -> R.string.mood_tracker_wednesday
            DayOfWeek.THURSDAY -> R.string.mood_tracker_thursday
            DayOfWeek.FRIDAY -> R.string.mood_tracker_friday
            DayOfWeek.SATURDAY -> R.string.mood_tracker_saturday
        }.let(stringProvider::getString)
    }

}
