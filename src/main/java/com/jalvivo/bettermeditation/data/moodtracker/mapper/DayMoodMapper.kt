/*
 * Copies every MoodEntity field one to one into a DayMood, exposed as a function value that the
 * repository passes to map.
 */
package com.jalvivo.bettermeditation.data.moodtracker.mapper

import mood.model.MoodEntity
import app.mood.model.DayMood

class DayMoodMapper {

    val mapToDayMood: (MoodEntity) -> DayMood = {
        DayMood(id = it.id, timestamp = it.timestamp, option = it.option, note = it.note, skipped = it.skipped)
    }

}
