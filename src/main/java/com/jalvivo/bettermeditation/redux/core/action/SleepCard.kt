/*
 * Names the nine kinds of sleep card an action can refer to.
 */
package com.jalvivo.bettermeditation.redux.core.action

enum class SleepCard {
    ASLEEP,
    IN_BED,
    WOKE_UP,
    MOOD,
    NO_DATA,
    RECOMMENDATION,
    HOW_TO_USE,
    QUALITY,
    NOTIFICATION
}
