/*
 * Two mood choices, each carrying a lowercase string tag.
 */
package com.jalvivo.bettermeditation.domain.moodtracker.model

enum class MoodOption(val tag: String) {
    GOOD("good"), BAD("bad")
}
