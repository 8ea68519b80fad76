/*
 * Length bands that set the note counter's color and remaining-count text.
 */
package com.jalvivo.bettermeditation.moodtracker.mapper.moodnote

internal object NoteLengthRanges {
    val normalLengthRange = 0..219
    val nearLimitLengthRange = 220..239
}
