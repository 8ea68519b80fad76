/*
 * Holds the controller holder and string lookup that both discovery navigation classes read.
 */
package com.jalvivo.bettermeditation.discovery.navigation

import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import app.strings.ResourceStrings

class DiscoveryNavigatorDependencies(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings,
)
