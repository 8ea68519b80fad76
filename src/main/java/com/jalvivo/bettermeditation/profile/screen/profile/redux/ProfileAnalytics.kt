package com.jalvivo.bettermeditation.profile.screen.profile.redux

import com.jalvivo.bettermeditation.Analytics

/**
 * Wraps the shared Analytics instance for the profile screen and declares no members of its own.
 */
class ProfileAnalytics(val analytics: Analytics)
