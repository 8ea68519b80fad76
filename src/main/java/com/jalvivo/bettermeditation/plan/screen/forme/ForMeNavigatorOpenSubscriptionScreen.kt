/*
 * Opens the subscription screen through a deep-link template whose single argument is
 * subscriptionSource's toString(), so that toString decides how the source appears in the link.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource

internal class ForMeNavigatorOpenSubscriptionScreen(
    private val navigator: ForMeNavigator,
    private val subscriptionSource: SubscriptionSource
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        // The source is converted only when the step runs. The trailing null and false match the
        // other templated steps.
        controller.navigateToDeepLink(
            fillUriTemplate(
                navigator.stringProvider.getString(R.string.deep_link_subscription),
                subscriptionSource.toString()
            ), ScreenFadeAnimation, null, false
        )
    }
}
