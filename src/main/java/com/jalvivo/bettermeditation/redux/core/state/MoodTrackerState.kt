/*
 * Immutable mood tracker state whose derived properties read moods only when moodsState is Loaded,
 * otherwise an empty list and null lookups. updateSelectedMood returns a copy with the selected
 * mood replaced, keeping the original load timestamp.
 */
package com.jalvivo.bettermeditation.redux.core.state

import app.mood.model.DayMood
import com.jalvivo.bettermeditation.interactor.remoteconfig.MoodTrackerConfig
import java.time.LocalTime

data class MoodTrackerState(
    val moodsState: MoodsState = MoodsState.Initial,
    val moodTrackerChartState: MoodTrackerChartState = MoodTrackerChartState(),
    val todayMoodId: Int? = null,
    val selectedMoodId: Int? = null,
    val moodTrackerConfig: MoodTrackerConfig = MoodTrackerConfig.NoConfigMoodTracker,
    val source: ReminderSource = ReminderSource.REMINDER,
    val reminderTime: LocalTime? = null
) {
    val moods: List<DayMood> get() = (moodsState as? MoodsState.Loaded)?.moods ?: emptyList()

    /**
     * Recomputed on every read by linear search; null if the id is unset or absent from the loaded
     * moods.
     */
    val selectedMood: DayMood? get() = selectedMoodId?.let { id -> moods.find { it.id == id } }

    val todayMood: DayMood? get() = todayMoodId?.let { id -> moods.find { it.id == id } }

    fun updateSelectedMood(block: (DayMood) -> DayMood): MoodTrackerState {
        return if (moodsState is MoodsState.Loaded && selectedMood != null) {
            // selectedMood is a getter and cannot be smart-cast, so the elvis returns this if it
            // yields null.
            val updatedMood = selectedMood?.let { block(it) } ?: return this
            val updMoods = moods.map { if (it.id == updatedMood.id) updatedMood else it }
            copy(moodsState = MoodsState.Loaded(updMoods, moodsState.timestamp))
        } else {
            this
        }
    }

    enum class ReminderSource { REMINDER, FIRST_INTERACTION }
}
