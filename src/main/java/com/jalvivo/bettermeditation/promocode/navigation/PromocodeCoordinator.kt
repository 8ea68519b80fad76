package com.jalvivo.bettermeditation.promocode.navigation

import androidx.core.net.toUri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.SlideHorizontalAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

/**
 * Every route runs inside requestController and takes its destination from string resources rather
 * than hard-coded URIs.
 */
internal class PromocodeCoordinator(private val promocodeNavigator: PromocodeNavigator) {

    /**
     * Terms
     */

    fun openTermsScreen() {
        promocodeNavigator.navControllerHolder.requestController {
            promocodeNavigator.navControllerHolder.requestController {
                // Terms, billing and privacy share one policies deep-link template.
                // fillUriTemplate pairs a localized title with the matching link from
                // getPoliciesLinks().
                navigateToDeepLink(
                    deepLink = promocodeNavigator.stringProvider.getString(R.string.deep_link_policies).fillUriTemplate(
                        uriTemplateText = promocodeNavigator.stringProvider.getString(R.string.terms),
                        uriSkeleton = promocodeNavigator.policiesMapper.getPoliciesLinks().terms
                    ),
                    transitionAnimation = ScreenFadeAnimation,
                    null,
                    false
                )
            }
        }
    }

    /**
     * Billing Terms
     */

    fun openBillingScreen() {
        promocodeNavigator.navControllerHolder.requestController {
            // Same policies template as terms, filled with the billing title and the billingTerms
            // link.
            navigateToDeepLink(
                deepLink = promocodeNavigator.stringProvider.getString(R.string.deep_link_policies).fillUriTemplate(
                    uriTemplateText = promocodeNavigator.stringProvider.getString(R.string.billing_terms),
                    uriSkeleton = promocodeNavigator.policiesMapper.getPoliciesLinks().billingTerms
                ),
                transitionAnimation = ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    /**
     * Privacy Terms
     */

    fun openPrivacyPolicyScreen() {
        promocodeNavigator.navControllerHolder.requestController {
            // Same policies template, filled with the privacy title and the privacyPolicy link.
            navigateToDeepLink(
                deepLink = promocodeNavigator.stringProvider.getString(R.string.deep_link_policies).fillUriTemplate(
                    uriTemplateText = promocodeNavigator.stringProvider.getString(R.string.privacy_policy),
                    uriSkeleton = promocodeNavigator.policiesMapper.getPoliciesLinks().privacyPolicy
                ),
                transitionAnimation = ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    /**
     * Fixed deep links need no template filling. The resource string is parsed with toUri() as is.
     */
    fun openPromocode() {
        promocodeNavigator.navControllerHolder.requestController {
            navigateToDeepLink(
                deepLink = promocodeNavigator.stringProvider.getString(R.string.deep_link_promocode_enter).toUri(),
                transitionAnimation = ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    fun openOfferScreen() {
        promocodeNavigator.navControllerHolder.requestController {
            navigateToDeepLink(
                deepLink = promocodeNavigator.stringProvider.getString(R.string.deep_link_promocode_offer).toUri(),
                transitionAnimation = ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    /**
     * Onboarding
     */

    fun goToPurchaseScreen() {
        promocodeNavigator.navControllerHolder.requestController {
            // Slides horizontally, unlike the fade animation every other route here uses.
            navigateToDeepLink(
                deepLink = promocodeNavigator.stringProvider.getString(R.string.deep_link_subscription_onboarding).toUri(),
                transitionAnimation = SlideHorizontalAnimation,
                null,
                false
            )
        }
    }

    /**
     * Back
     */

    fun goBack() {
        // Back navigation also goes through requestController instead of keeping a controller
        // reference.
        promocodeNavigator.navControllerHolder.requestController {
            u()
        }
    }
}
