/*
 * Bundles the navigation controller holder and string resources that the breathing navigation
 * actions receive.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import app.strings.ResourceStrings

internal class BreathingNavigationDependencies(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings
)
