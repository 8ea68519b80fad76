/*
 * Exposes the NavControllerHolder that MomentNavigator uses for navigation calls.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments

import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder

class MomentRouter(
    val navControllerHolder: NavControllerHolder
)
