/*
 * Holds the nav controller holder and string resources that routes use for deep links.
 */
package com.jalvivo.bettermeditation.lannorix.navigation

import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder

class SyvoTiaNavigator(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings,
)
