/*
 * Moves the onboarding flow between screens by handing a navigation lambda to
 * NavControllerHolder.requestController, which supplies the controller it runs against. Screens
 * are reached in three ways: generated action classes carrying arguments, plain action ids, and
 * deep links read from string resources. Resources supplies both the deep link templates and the
 * localized page titles. The two email routes share one log-in template and differ only in the
 * auth type they fill in.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding

import android.content.res.Resources
import androidx.core.net.toUri
import com.jalvivo.bettermeditation.ActionShowPolicies
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.ActionShowItems
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.appcore.utils.view.SlideHorizontalAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.SlideInBottomAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import com.jalvivo.bettermeditation.redux.core.model.onboarding.goals.SelectionType

/**
 * Holds no state of its own beyond the controller holder and resources it is given.
 */
class OnboardingNavigator(
    private val navControllerHolder: NavControllerHolder,
    private val resources: Resources
) {

    fun openSelectionScreen(type: SelectionType) = navControllerHolder.requestController {
        // The SelectionType travels as an argument of the generated action, so the items screen
        // receives it.
        it.navigate(ActionShowItems(type))
    }

    fun openOnboardingScreen() = navControllerHolder.requestController {
        it.navigate(R.id.action_show_onboarding)
    }

    fun openCalculatingScreen() = navControllerHolder.requestController {
        it.navigate(R.id.action_show_calculating)
    }

    fun openOnboardingGoalsScreen() = navControllerHolder.requestController {
        val deepLink = resources.getString(R.string.deep_link_onboarding_items).toUri()
        // Unlike the email routes, this deep link is not templated and passes the home meditations
        // graph id and true rather than null and false.
        it.navigateToDeepLink(deepLink, SlideHorizontalAnimation, R.id.home_meditations_graph, true)
    }

    fun navigateToRegistration() = navControllerHolder.requestController {
        // The template is filled with REGISTRATION then ONBOARDING as enum names, so the auth
        // screen opens in registration mode tagged with onboarding as its source.
        val deepLink = resources.getString(R.string.deep_link_log_in)
        it.navigateToDeepLink(
            fillUriTemplate(
                deepLink,
                EmailAuthType.REGISTRATION.name,
                EmailAuthSource.ONBOARDING.name
            ), SlideInBottomAnimation, null, false
        )
    }

    fun navigateToEmailAuth() =
        navControllerHolder.requestController {
            // Same template as navigateToRegistration; only the LOGIN type differs.
            val deepLink = resources.getString(R.string.deep_link_log_in)
            it.navigateToDeepLink(
                fillUriTemplate(deepLink, EmailAuthType.LOGIN.name, EmailAuthSource.ONBOARDING.name),
                SlideInBottomAnimation, null, false
            )
        }

    fun navigateBack() =
        navControllerHolder.requestController {
            // navigateUp returns to the parent destination instead of opening a new screen.
            it.navigateUp()
        }

    fun openTerms(link: String) =
        navControllerHolder.requestController {
            // Terms, privacy policy and billing terms share ActionShowPolicies: a localized title plus
            // the caller's link, passed through unchanged.
            it.navigate(ActionShowPolicies(resources.getString(R.string.terms), link))
        }

    fun openPrivacyPolicy(link: String) =
        navControllerHolder.requestController {
            it.navigate(ActionShowPolicies(resources.getString(R.string.privacy_policy), link))
        }

    fun openBillingTerms(link: String) =
        navControllerHolder.requestController {
            it.navigate(ActionShowPolicies(resources.getString(R.string.billing_terms), link))
        }

}
