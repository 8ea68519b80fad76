/*
 * Exposes the wrapped Analytics instance unchanged as tracker.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation.redux

import com.jalvivo.bettermeditation.Analytics

class NavigationAnalytics(private val analytics: Analytics) {
    val tracker: Analytics get() = analytics
}
