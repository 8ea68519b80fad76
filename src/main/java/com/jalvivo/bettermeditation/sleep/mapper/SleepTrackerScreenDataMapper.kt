/*
 * Turns a sleep history list into screen text: the last item fills the headline fields, and all
 * earlier items become a comma-joined quality string, newest first.
 */
package com.jalvivo.bettermeditation.sleep.mapper

import dateformat.DateFormatProvider
import extensions.quality
import sleephistory.SleepHistoryItem
import sleephistory.SleepTrackerScreenData

class SleepTrackerScreenDataMapper(val dateFormatProvider: DateFormatProvider) {
    fun mapToScreenData(historyData: List<SleepHistoryItem>): SleepTrackerScreenData {
        val currentData = historyData.toMutableList()
        // historyData must be non-empty, since last() throws otherwise; removing the current item
        // leaves only earlier entries.
        currentData.remove(historyData.last())

        val history = if (currentData.size <= 1) {
            currentData.toList()
        } else {
            // Reversing puts the newest earlier entry first, so [A, B, C, current] is joined as C,
            // B, A.
            currentData.toMutableList().apply { reverse() }
        }

        // all() is true for an empty list, so a one-item history also yields a single "no_data".
        val data = if (history.all { it is SleepHistoryItem.NoData }) {
            "no_data"
        } else {
            history.joinToString(",") {
                when (it) {
                    is SleepHistoryItem.NoData -> "no_data"
                    is SleepHistoryItem.Data -> quality(it.mood).name.lowercase()
                }
            }
        }

        // A NoData current entry sets every headline field to "no_data" but still carries the
        // earlier history string.
        return when (val it = historyData.last()) {
            is SleepHistoryItem.NoData -> SleepTrackerScreenData(
                mood = "no_data",
                quality = "no_data",
                time = "no_data",
                date = "no_data",
                datePrevious = "no_data",
                previousData = data,
            )
            is SleepHistoryItem.Data -> SleepTrackerScreenData(
                mood = it.mood.toString(),
                quality = quality(it.mood).name.lowercase(),
                time = dateFormatProvider.format(it.sleepTime, "H'h' m'm'"),
                date = dateFormatProvider.formatDate(it.date),
                datePrevious = dateFormatProvider.formatDate(it.previousDate),
                previousData = data,
            )
        }
    }
}
