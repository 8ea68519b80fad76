package model

import com.jalvivo.bettermeditation.sleep.model.UserMood
import dao.SleepSessionEntity

/** The mood screen's state. */
data class MoodState(val resource: Resource<MoodSelection>)

/** The mood picked and the note typed on the screen (null until changed), and the last night as stored. */
data class MoodSelection(val selectedMood: UserMood?, val savedEntry: SleepSessionEntity?, val currentNote: String?)

/** One row of the mood list. */
data class MoodItem(val mood: UserMood, val isChecked: Boolean)
