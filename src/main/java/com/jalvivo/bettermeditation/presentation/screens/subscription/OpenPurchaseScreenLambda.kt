/*
 * Navigation callback that opens a purchase screen chosen by the SubscriptionSource it was built
 * with. Content sources fill the generic subscription deep link template. Expired subscriptions
 * follow a direct nav action, and onboarding opens a sliding deep link. Upsell and pushing sources
 * parse fixed deep link strings. Strings come from the navigator's string provider, which with
 * brings into scope, and sources not listed do nothing.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.SlideHorizontalAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource

internal class OpenPurchaseScreenLambda(
    private val navigator: SubscriptionNavigator,
    private val subscriptionSource: SubscriptionSource,
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        with(navigator.stringProvider) {
            when (subscriptionSource) {
                SubscriptionSource.LIMITED_OFFER,
                SubscriptionSource.JOURNEYS,
                SubscriptionSource.JOURNEYS_FOR_ME,
                SubscriptionSource.SLEEPS,
                SubscriptionSource.MOMENTS,
                SubscriptionSource.APP_LAUNCH,
                SubscriptionSource.SOUNDS,
                SubscriptionSource.VIDEOS -> {
                    // The template is filled with subscriptionSource.toString(), so the deep link
                    // carries whatever text that returns for the source.
                    navController.navigate(
                        fillUriTemplate(
                            getString(R.string.deep_link_subscription),
                            subscriptionSource.toString()
                        )
                    )
                }
                SubscriptionSource.EXPIRED -> {
                    navController.navigate(
                        ActionOnlyNavDirections(R.id.action_show_subscription_expired)
                    )
                }
                SubscriptionSource.ONBOARDING -> {
                    // Slides in horizontally. With popUpToId null and inclusive false, nothing is
                    // popped first.
                    navController.navigateToDeepLink(
                        toUri = Uri.parse(getString(R.string.deep_link_subscription_onboarding)),
                        animation = SlideHorizontalAnimation,
                        popUpToId = null,
                        inclusive = false,
                    )
                }
                // Both upsell sources share one deep link, so the target cannot tell them apart by
                // URI.
                SubscriptionSource.ONBOARDING_UPSELL,
                SubscriptionSource.ONBOARDING_GIFT_UPSELL -> {
                    navController.navigate(
                        Uri.parse(getString(R.string.deep_link_subscription_upsell))
                    )
                }
                // Uses the same deep link as OpenSubscriptionPushingLambda.
                SubscriptionSource.SUBSCRIPTION_PUSHING -> {
                    navController.navigate(
                        Uri.parse(getString(R.string.deep_link_subscription_pushing))
                    )
                }
                else -> {
                    // no-op
                }
            }
        }
    }
}
