/*
 * Turns email-auth flow outcomes into navigation calls. Every method goes through the holder's
 * requestController and issues its navigation inside the lambda it hands over. The screen-based
 * methods use the current EmailAuthScreen to pick a destination and do nothing for screens they
 * don't handle.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth

import androidx.core.net.toUri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.SlideHorizontalAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.ShowForgotPasswordAction
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.ShowLoginAction
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.SwitchAuthTypeAction
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen

/**
 * All navigation and resource access goes through the injected dependencies bundle.
 */
class AuthNavigator(private val navigator: AuthNavigatorDependencies) {

    fun navigateBack() {
        // Moves up one destination from the current one, leaving the auth screen.
        navigator.navControllerHolder.requestController { it.navigateUp() }
    }

    fun navigateToForgotPassword(email: String) {
        navigator.navControllerHolder.requestController {
            // The email travels inside the action, so the forgot-password screen opens with the
            // address already entered.
            it.navigate(ShowForgotPasswordAction(email))
        }
    }

    fun navigateToHomeOrOnboarding(fromOnboardingRoot: Boolean) {
        // True uses the local action_show_for_me. False goes to the onboarding deep link instead.
        if (fromOnboardingRoot) {
            navigator.navControllerHolder.requestController {
                it.navigate(R.id.action_show_for_me)
            }
        } else {
            navigator.navControllerHolder.requestController {
                // The deep-link URI is read from a string resource inside the lambda, so resources
                // are touched only when a controller is supplied.
                val deepLink = navigator.resources
                    .getString(R.string.deep_link_onboarding_items)
                    .toUri()
                it.navigateToDeepLink(
                    toUri = deepLink,
                    animation = SlideHorizontalAnimation,
                    popUpToId = R.id.home_meditations_graph,
                    inclusive = true
                )
            }
        }
    }

    fun navigateToRecoveryEmailSent(currentScreen: EmailAuthScreen) {
        // Only RECOVER_PASSWORD leads to the sent screen. Calling this from any other screen does
        // nothing.
        when (currentScreen) {
            EmailAuthScreen.RECOVER_PASSWORD ->
                navigator.navControllerHolder.requestController {
                    it.navigate(R.id.action_show_recover_sent)
                }
            else -> Unit
        }
    }

    // Switches between login and registration, or returns to login after a recovery email was sent.
    fun navigateToLoginOrRegister(
        currentScreen: EmailAuthScreen,
        source: EmailAuthSource,
        email: String
    ) {
        when (currentScreen) {
            EmailAuthScreen.LOGIN ->
                navigator.navControllerHolder.requestController {
                    it.navigate(
                        SwitchAuthTypeAction(
                            source,
                            EmailAuthType.REGISTRATION,
                            email
                        )
                    )
                }
            EmailAuthScreen.REGISTRATION ->
                navigator.navControllerHolder.requestController {
                    it.navigate(
                        SwitchAuthTypeAction(
                            source,
                            EmailAuthType.LOGIN,
                            email
                        )
                    )
                }
            EmailAuthScreen.RECOVER_EMAIL_SENT ->
                navigator.navControllerHolder.requestController {
                    // This uses ShowLoginAction, not SwitchAuthTypeAction, though it also asks for
                    // the LOGIN type.
                    it.navigate(
                        ShowLoginAction(
                            source,
                            EmailAuthType.LOGIN,
                            email
                        )
                    )
                }
            // The recovery form has no login or register switch, so nothing happens.
            EmailAuthScreen.RECOVER_PASSWORD -> Unit
        }
    }
}
