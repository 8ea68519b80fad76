/*
 * One day's mood entry with an option, a note and a skip flag.
 */
package app.mood.model

import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

data class DayMood(
        val id: Int,
        val timestamp: Long,
        val option: MoodOption,
        val note: String,
        val skipped:Boolean
)
{
    /**
     * Set once at construction and outside equals and hashCode; an unskipped entry with an empty
     * note gives false.
     */
    val countable = skipped || note.isNotEmpty()
}
