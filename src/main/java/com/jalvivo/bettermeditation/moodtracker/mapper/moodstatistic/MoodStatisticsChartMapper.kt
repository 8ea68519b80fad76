/*
 * Builds the cells of the mood statistics chart. Each mood gets a Statistic cell, dated "d MMM"
 * with the space turned into a line break, whose tap sends the mood's id. These come after empty
 * None cells that pad the total to whole pages. When today has no mood, the first padding cell
 * carries today's date and the today flag.
 */
package com.jalvivo.bettermeditation.moodtracker.mapper.moodstatistic

import app.redux.action.MoodActions
import android.text.format.DateUtils
import com.jalvivo.bettermeditation.moodtracker.screen.LogItem
import com.jalvivo.bettermeditation.moodtracker.screen.MoodStatisticsChart
import datetime.DateFormatHelper
import app.mood.model.DayMood
import app.props.PropsActionFunction
import app.time2.TimeProvider

class MoodStatisticsChartMapper(
    private val timeProvider: TimeProvider,
    private val dateFormatProvider: DateFormatHelper
) {
    /**
     * Returns the padding cells first, then one cell per mood in input order.
     */
    val mapToViewState = { moodsList: List<DayMood>, chartItemPerPage: Int ->
        val result = mutableListOf<MoodStatisticsChart>()
        val partTwo = moodsList.map { model ->
            MoodStatisticsChart(
                id = model.id,
                chart = LogItem.Statistic(
                    logDate = dateFormatProvider.formatTimestampDefault(
                        model.timestamp,
                        pattern = "d MMM"
                    )
                        .replace(" ", "\n"),
                    isToday = DateUtils.isToday(model.timestamp),
                    id = model.id,
                    mood = model.option,
                    notes = model.note,
                    onChangeMoodNote = PropsActionFunction {
                        MoodActions.OnMoodBoxClicked(it)
                    }
                )
            )
        }
        val isAddNotchMapperShouldBeCalled =
            moodsList.none { DateUtils.isToday(it.timestamp) }

        // Empty slots fill up the last page; a full page gets a new one only when today has no mood yet
        val partOne = if (
            moodsList.size % chartItemPerPage > 0 ||
            moodsList.isEmpty() ||
            isAddNotchMapperShouldBeCalled &&
            moodsList.size % chartItemPerPage == 0
        ) {
            val inputListIsNotContainsToday =
                moodsList.none { DateUtils.isToday(it.timestamp) }

            // Padding ids continue from the last mood's id. E.g. 10 moods with last id 10 at 7 per
            // page give slots 3..6 and ids 14..17; with no moods, the ids are 1..7.
            val maxId = if (moodsList.isEmpty()) 0 else moodsList.last().id
            (moodsList.size % chartItemPerPage until chartItemPerPage).map { i ->
                val index = i + maxId + 1
                // Only the first padding slot becomes today's placeholder. E.g. with 14 moods at 7
                // per page and no mood today, it is slot 0 of a new seven-cell page.
                if (moodsList.size % chartItemPerPage == i &&
                    inputListIsNotContainsToday
                ) {
                    MoodStatisticsChart(
                        id = index,
                        chart = LogItem.None(
                            logDate = if (inputListIsNotContainsToday) {
                                // Uses the current time from TimeProvider, formatted like the mood
                                // cells so the labels match.
                                dateFormatProvider.formatTimestampDefault(
                                    timeProvider.getNowMillis(),
                                    pattern = "d MMM"
                                )
                                    .replace(" ", "\n")
                            } else null,
                            isToday = inputListIsNotContainsToday
                        )
                    )
                } else {
                    // The remaining slots stay blank and are never marked as today.
                    MoodStatisticsChart(
                        id = index,
                        chart = LogItem.None(
                            logDate = null,
                            isToday = false
                        )
                    )
                }
            }
        } else emptyList()
        result.addAll(partOne + partTwo)
        result
    }
}
