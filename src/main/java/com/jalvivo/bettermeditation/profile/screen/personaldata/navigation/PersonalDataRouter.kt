/*
 * Turns personal-data screen requests into navigation: each method asks the holder for a
 * controller and navigates inside that callback. Three open dialogs by action id, and the web
 * deletion route carries a token.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.navigation

import app.navigation.actions.ActionDeleteDataWebProduction
import com.jalvivo.bettermeditation.R

class PersonalDataRouter(private val navigator: PersonalDataNavigator) {

    fun navigateToConfirmDeleteDialog() = navigator.navController.requestController {
        it.navigate(R.id.action_confirm_delete)
    }

    fun navigateToConfirmDeleteWebDialog() = navigator.navController.requestController {
        it.navigate(R.id.action_confirm_delete_web)
    }

    fun navigateToActiveSubscriptionDialog() = navigator.navController.requestController {
        it.navigate(R.id.action_active_subscription)
    }

    fun openDeleteDataWeb(token: String) = navigator.navController.requestController {
        // Playback is paused inside the callback, so it happens only when a controller is actually
        // supplied, just before leaving for the web flow.
        navigator.environmentProvider.onPause()
        it.navigate(ActionDeleteDataWebProduction(token))
    }
}
