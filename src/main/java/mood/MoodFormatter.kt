package mood

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.sleep.model.UserMood

/** The user's mood after a night as the sleep tracker shows it: its name and its icon. */
object MoodFormatter {
    fun text(moodType: UserMood): CharSequence =
        moodType.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

    fun drawable(moodType: UserMood): Int = when (moodType) {
        UserMood.GREAT, UserMood.GOOD, UserMood.OK -> R.drawable.ic_good_mood
        UserMood.NOT_SO_GOOD, UserMood.POOR -> R.drawable.ic_bad_mood
    }
}
