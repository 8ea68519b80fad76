/*
 * Breathing practice lifecycle stages; warm-up has its own start, phase and pause stages.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class BreathingPracticeStatus {
    INITIAL,
    IDLE,
    ADJUSTING_MANDALA,
    WARMING_UP_STARTED,
    WARMING_UP_PHASE_CHANGED,
    WARMING_UP_PHASE_UPDATED,
    STARTED,
    PAUSED,
    PAUSED_ON_WARM_UP,
    RESUMED,
    PHASE_CHANGED,
    PHASE_UPDATED,
    FINISHED,
}
