/*
 * Navigation callback that opens the policies screen for the terms. The title is the localized
 * terms string, and the link is termsLink from the navigator's policies mapper.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.ActionShowPolicies
import com.jalvivo.bettermeditation.R

internal class OpenTermsScreenLambda(
    private val navigator: SubscriptionNavigator,
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        val title = navigator.stringProvider.getString(R.string.terms)
        val url = navigator.policiesMapper.getPoliciesLinks().termsLink
        navController.navigate(ActionShowPolicies(title, url))
    }
}
