/*
 * Bundles a navigation controller holder and string resources for FeedbackRouter to read.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.navigation

import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import app.strings.ResourceStrings

class FeedbackNavigator(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings
)
