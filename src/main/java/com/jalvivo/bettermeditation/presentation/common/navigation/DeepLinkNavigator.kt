/*
 * Bundles the NavControllerHolder and Android Resources so navigation code receives both as one
 * dependency.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation

import android.content.res.Resources
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder

class DeepLinkNavigator(
    val navControllerHolder: NavControllerHolder,
    val resources: Resources,
)
