/*
 * Holds the NavControllerHolder, string resources and policy links provider that
 * SubscriptionRouter and its route builders draw on; it has no behaviour of its own.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import app.policies.PoliciesLinksProvider
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import javax.inject.Inject

class SubscriptionNavigator @Inject constructor(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings,
    val policiesMapper: PoliciesLinksProvider,
)
