/*
 * Bundles a Context with the analytics holder so both travel as one value.
 */
package com.jalvivo.bettermeditation.presentation.notifications.workmanager

import analytics2.AnalyticsHolder
import android.content.Context

class ReminderDependencies(
    val context: Context,
    val analytics: AnalyticsHolder,
)
