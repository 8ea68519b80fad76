/*
 * Bundles the controller holder and Android resources that AuthNavigator needs to navigate.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth

import android.content.res.Resources
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder

class AuthNavigatorDependencies(
    val navControllerHolder: NavControllerHolder,
    val resources: Resources
)
