/*
 * Navigation callback that opens the policies screen for the privacy policy. The title is the
 * localized privacy policy string, and the link comes from the navigator's policies mapper.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.ActionShowPolicies
import com.jalvivo.bettermeditation.R

internal class OpenPrivacyPolicyScreenLambda(
    private val navigator: SubscriptionNavigator,
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        val title = navigator.stringProvider.getString(R.string.privacy_policy)
        val url = navigator.policiesMapper.getPoliciesLinks().privacyPolicyLink
        navController.navigate(ActionShowPolicies(title, url))
    }
}
