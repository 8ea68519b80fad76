/*
 * Holds the navigation controller holder and string resources that RainbowZenRouter reads when it
 * navigates.
 */
package com.jalvivo.bettermeditation.rainbowzen.navigation

import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder

class RainbowZenNavigator(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings
)
