/*
 * Navigation callback that opens the policies screen for billing terms. The title is the localized
 * billing terms string, and the link comes from the navigator's policies mapper.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.ActionShowPolicies
import com.jalvivo.bettermeditation.R

internal class OpenBillingScreenLambda(
    private val navigator: SubscriptionNavigator,
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        val title = navigator.stringProvider.getString(R.string.billing_terms)
        val url = navigator.policiesMapper.getPoliciesLinks().billingTermsLink
        navController.navigate(ActionShowPolicies(title, url))
    }
}
