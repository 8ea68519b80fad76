package com.jalvivo.bettermeditation.profile.screen.profile.redux

import com.jalvivo.bettermeditation.Analytics

/**
 * Wraps the shared Analytics instance for the profile screen; the middleware sends its events
 * through tracker.
 */
class ProfileAnalytics(val analytics: Analytics) {
    val tracker: Analytics get() = analytics
}
