/*
 * Bundles the navigation controller holder and the string lookup that CacheRouter reads when it
 * navigates; it has no logic of its own.
 */
package com.jalvivo.bettermeditation.cache.navigation

import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import javax.inject.Inject
import app.strings.ResourceStrings

class CacheNavigator @Inject constructor(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings,
)
