/*
 * Five moods; isSelected is mutable state on singleton constants, shared app-wide.
 */
package com.jalvivo.bettermeditation.sleep.model

enum class UserMood(var isSelected: Boolean = false) {
    GREAT(false),
    GOOD(false),
    OK(false),
    NOT_SO_GOOD(false),
    POOR(false),
}
