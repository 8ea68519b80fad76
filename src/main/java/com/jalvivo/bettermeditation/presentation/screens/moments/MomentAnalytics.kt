/*
 * Holds the Analytics instance that moment screens track events through.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments

import com.jalvivo.bettermeditation.Analytics

class MomentAnalytics(
    val analytics: Analytics
)
