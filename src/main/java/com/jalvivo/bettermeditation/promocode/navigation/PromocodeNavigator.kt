/*
 * Holds the navigation holder, string resources and policy links that PromocodeCoordinator reads
 * on each navigation call.
 */
package com.jalvivo.bettermeditation.promocode.navigation

import app.policies.PoliciesLinksProvider
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder

class PromocodeNavigator(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings,
    val policiesMapper: PoliciesLinksProvider,
)
