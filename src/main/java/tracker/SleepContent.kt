package tracker

import com.jalvivo.bettermeditation.sleep.model.SleepQuality
import com.jalvivo.bettermeditation.sleep.model.UserMood

/** The sleep tracker screen's last night: none (with the message that says so), or its result. */
sealed class SleepContent {
    data class NoData(val message: String) : SleepContent()

    /**
     * asleepValue (the time asleep) heads the screen, body is the night's date, dayInfo and endSleepValue are the times
     * the night began and ended; mood.info is the user's mood for the night, null until it is rated.
     */
    data class Data(
        val asleepValue: String,
        val body: String,
        val dayInfo: String,
        val endSleepValue: String,
        val score: Int,
        val quality: SleepQuality,
        val mood: Mood,
    ) : SleepContent()

    data class Mood(val info: MoodInfo?)

    data class MoodInfo(val moodType: UserMood)
}
