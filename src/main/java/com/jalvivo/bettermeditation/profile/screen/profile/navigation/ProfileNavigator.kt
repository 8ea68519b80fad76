/*
 * Turns profile-screen actions into navigation. Each method asks the `navControllerHolder` held by
 * `ProfileNavigatorImpl` for a controller and, inside that callback, navigates up, follows a nav
 * action, or opens a deep link built from a string-resource URI template. Resources, policy links
 * and the playback callback all come from that same holder object. The four policy screens share
 * one deep-link template and differ only in the label and link they fill in.
 */
package com.jalvivo.bettermeditation.profile.screen.profile.navigation

import androidx.navigation.ActionOnlyNavDirections
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.SlideHorizontalAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.SlideInBottomAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.profile.screen.profile.ManagePersonalDataAction
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import app.navigation.actions.ActionUnsubscribeTokenProduction

class ProfileNavigator(val navigator: ProfileNavigatorImpl) {

    /**
     * Unlike the other methods, this one only pops the back stack and builds no destination.
     */
    fun goBack() = navigator.navControllerHolder.requestController { it.navigateUp() }

    fun openManagePersonalData(isAnonymous: Boolean) = navigator.navControllerHolder.requestController { it.run {
        // `isAnonymous` travels as an argument of the generated action, so the destination
        // receives it with no extra lookup.
        navigate(ManagePersonalDataAction(isAnonymous))
    } }

    fun openPrivacyChoices() = navigator.navControllerHolder.requestController { it.run {
        navigate(ActionOnlyNavDirections(R.id.action_privacy_choices))
    } }

    fun openConfirmLogInDialog() = navigator.navControllerHolder.requestController { it.run {
        navigate(ActionOnlyNavDirections(R.id.action_confirm_login))
    } }

    fun openLogIn() = navigator.navControllerHolder.requestController { it.run {
        val resources = navigator.resources
        val uriTemplate = resources.getString(R.string.deep_link_log_in)
        // The template is filled with the LOGIN and PROFILE enum names, in that order, and opened
        // with the bottom slide-in animation instead of the horizontal slide that the policy
        // screens use.
        navigateToDeepLink(fillUriTemplate(uriTemplate, EmailAuthType.LOGIN.name, EmailAuthSource.PROFILE.name), SlideInBottomAnimation, null, false)
    } }

    /** Billing Logic */
    fun openCancelSubscription(token: String?, flowTopic: String) =
        if (token != null) {
            // With a non-null token, this action carries both the token and `flowTopic`.
            navigator.navControllerHolder.requestController { it.run {
                // `onPause` runs on the playback callback before `navigate`, and both branches use
                // this same order.
                navigator.environmentProvider.onPause()
                navigate(ActionUnsubscribeTokenProduction(token, flowTopic))
            } }
        } else {
            // With a null token, `flowTopic` is dropped and a plain action with no arguments is
            // used.
            navigator.navControllerHolder.requestController { it.run {
                navigator.environmentProvider.onPause()
                navigate(ActionOnlyNavDirections(R.id.action_unsubscribe_production))
            } }
        }

    fun openLogOut() = navigator.navControllerHolder.requestController { it.run {
        navigate(ActionOnlyNavDirections(R.id.action_confirm_logout))
    } }

    fun openTerms() = navigator.navControllerHolder.requestController { it.run {
        val resources = navigator.resources
        val policiesMapper = navigator.policiesMapper
        val uriTemplate = resources.getString(R.string.deep_link_policies)
        // The title comes from the localized resources and the URL from the provider's
        // `termsLink`; the pair is destructured only to name the two values.
        val (label, link) =
            resources.getString(R.string.terms) to policiesMapper.getPoliciesLinks().termsLink
        // The label fills the template before the link, so swapping them would put the URL where
        // the title belongs.
        navigateToDeepLink(fillUriTemplate(uriTemplate, label, link), SlideHorizontalAnimation, null, false)
    } }

    fun openBillingScreen() = navigator.navControllerHolder.requestController { it.run {
        val resources = navigator.resources
        val policiesMapper = navigator.policiesMapper
        val uriTemplate = resources.getString(R.string.deep_link_policies)
        val (label, link) =
            resources.getString(R.string.billing_terms) to policiesMapper.getPoliciesLinks().billingTermsLink
        navigateToDeepLink(fillUriTemplate(uriTemplate, label, link), SlideHorizontalAnimation, null, false)
    } }

    fun openPrivacyPolicy() = navigator.navControllerHolder.requestController { it.run {
        val resources = navigator.resources
        val policiesMapper = navigator.policiesMapper
        val uriTemplate = resources.getString(R.string.deep_link_policies)
        val (label, link) =
            resources.getString(R.string.privacy_policy) to policiesMapper.getPoliciesLinks().privacyPolicyLink
        navigateToDeepLink(fillUriTemplate(uriTemplate, label, link), SlideHorizontalAnimation, null, false)
    } }

    fun openThirdParty() = navigator.navControllerHolder.requestController { it.run {
        val resources = navigator.resources
        val policiesMapper = navigator.policiesMapper
        val uriTemplate = resources.getString(R.string.deep_link_policies)
        val (label, link) =
            resources.getString(R.string.third_party_license_notice) to policiesMapper.getPoliciesLinks().thirdPartyTermsLink
        navigateToDeepLink(fillUriTemplate(uriTemplate, label, link), SlideHorizontalAnimation, null, false)
    } }

    /**
     * This makes the same navigateUp() call as goBack.
     */
    fun openForMeScreen() = navigator.navControllerHolder.requestController {
        it.navigateUp()
    }
}
