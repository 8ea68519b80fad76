/*
 * Builds the circular counter for a mood note against a 240-character limit; the fill, the color
 * and the remaining-count text all come from the note length.
 */
package com.jalvivo.bettermeditation.moodtracker.mapper.moodnote

import androidx.compose.ui.graphics.Color
import com.jalvivo.bettermeditation.moodtracker.screen.CircularProgressViewModel
import com.jalvivo.bettermeditation.moodtracker.screen.InnerText

/**
 * Implementing the function type lets callers invoke an instance directly with a length.
 */
class MoodNoteCircularProgressMapper : (Int) -> CircularProgressViewModel {
    override fun invoke(noteLength: Int) = createCounterState(noteLength)
    companion object {
        // E.g. 230 characters gives progress ≈ 0.96, a yellow ring and inner text "10"; under 220
        // characters there is no text.
        private fun createCounterState(noteLength: Int) = CircularProgressViewModel(
            progress = noteLength * 1f / 240,
            progressColor = colorForLength(noteLength),
            circularColor = Color(0xFFDDE7FF).copy(alpha = 0.08f),
            // The remaining character count is only shown close to the limit
            innerText = when (noteLength) {
                in NoteLengthRanges.normalLengthRange -> null
                else -> InnerText(
                    text = (240 - noteLength).toString(),
                    color = colorForLength(noteLength)
                )
            }
        )

        // Blue up to 219, yellow from 220 to 239, red from 240 on.
        private fun colorForLength(noteLength: Int) = when (noteLength) {
            in NoteLengthRanges.normalLengthRange -> Color(0xFF2E59FF)
            in NoteLengthRanges.nearLimitLengthRange -> Color(0xFFFFD52E)
            else -> Color(0xFFFF453A)
        }
    }
}
