/*
 * Pure test of MoodTrackerReducer.reduce: it loads two moods with a chosen "now", then skips the
 * selected one. At 02:00 on the 11th, the mood from 22:00 on the 10th is selected; at 05:00 on the
 * 11th, none is.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.mood.model.DayMood
import app.redux.action.MoodActions
import app.time2.toEpochMillis
import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MoodTrackerReducerTest {

    /**
     * A local time in March 2024 on the given day and hour at minute zero, turned into epoch
     * millis.
     */
    private fun at(day: Int, hour: Int) = LocalDateTime.of(2024, 3, day, hour, 0).toEpochMillis()

    @Test
    fun loadingMoodsSelectsTheMoodOfTheDayThatStartsAtFourAndSkipMarksIt() {
        // 02:00 on the 11th still belongs to the day of the 10th.
        val moods = listOf(DayMood(1, at(9, 12), MoodOption.GOOD, "", false), DayMood(2, at(10, 22), MoodOption.BAD, "", false))
        val loaded = MoodTrackerReducer.reduce(MoodTrackerState(), MoodActions.UpdateMoodsState(MoodsState.Loaded(moods, at(11, 2))))
        assertEquals(2, loaded.selectedMoodId)

        // Skipping marks the selected mood as skipped and makes it today's mood.
        val skipped = MoodTrackerReducer.reduce(loaded, MoodActions.OnSkipClicked(PlanTime.EVENING))
        assertEquals(2, skipped.todayMoodId)
        assertTrue(skipped.moods.single { it.id == 2 }.skipped)

        // Starts from the loaded state, not the skipped one, so only the later "now" changes.
        val nextDay = MoodTrackerReducer.reduce(loaded, MoodActions.UpdateMoodsState(MoodsState.Loaded(moods, at(11, 5))))
        assertNull(nextDay.selectedMoodId)
    }
}
