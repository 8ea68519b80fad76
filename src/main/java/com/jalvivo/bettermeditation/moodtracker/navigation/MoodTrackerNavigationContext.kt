/*
 * Bundles the navigation controller holder with string resources so mood tracker navigation can
 * resolve deep links.
 */
package com.jalvivo.bettermeditation.moodtracker.navigation

import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import app.strings.ResourceStrings

class MoodTrackerNavigationContext(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings,
)
