/*
 * Pops the back stack once and drops popBackStack's Boolean result, which is false when nothing
 * was popped.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController

internal object ForMeNavigatorNavigateBack : (NavController) -> Unit {

    override fun invoke(controller: NavController) { controller.popBackStack() }
}
