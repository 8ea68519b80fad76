package extensions

import com.jalvivo.bettermeditation.sleep.model.SleepQuality

/**
 * A night's quality from its score (0..100). The bands are those of the sleep cards' colours (up to 60 red, 61..80
 * yellow); above that GOOD up to 90, GREAT beyond: a guess.
 */
fun quality(score: Int): SleepQuality = when {
    score <= 60 -> SleepQuality.POOR
    score <= 80 -> SleepQuality.FAIR
    score <= 90 -> SleepQuality.GOOD
    else -> SleepQuality.GREAT
}
