/*
 * Wraps the Analytics instance supplied to Rainbow Zen reducer code.
 */
package com.jalvivo.bettermeditation.rainbowzen.redux

import com.jalvivo.bettermeditation.Analytics

class RainbowZenReducerDeps(
    val analytics: Analytics
)
