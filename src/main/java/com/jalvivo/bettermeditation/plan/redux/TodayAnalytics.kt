/*
 * Holds one Analytics instance; TodayMiddleware tracks events through its analytics field.
 */
package com.jalvivo.bettermeditation.plan.redux

import com.jalvivo.bettermeditation.Analytics

class TodayAnalytics(
    val analytics: Analytics
)
