/*
 * Names the four screens a sleep-tracker state can show.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class SleepTrackerScreen {
    SOUNDS,
    MAIN,
    HOW_TO,
    MOOD
}
