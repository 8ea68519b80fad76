/*
 * Each constant is a singleton, so its mutable time, default -1, is shared.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class BreathSource(var time: Int = -1) {
    HOME,
    BREATH,
    DEMO_BREATH
}
