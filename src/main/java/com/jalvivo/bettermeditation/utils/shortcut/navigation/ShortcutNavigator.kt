/*
 * Bundles the NavController holder and resource strings that ShortcutCoordinator uses to build and
 * run navigation.
 */
package com.jalvivo.bettermeditation.utils.shortcut.navigation

import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder

class ShortcutNavigator(
        val navControllerHolder: NavControllerHolder,
        val stringProvider: ResourceStrings
)
