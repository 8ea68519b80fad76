/*
 * Drives navigation for the promo-code flow by turning string resources into deep links. Every
 * method asks the navigator's NavControllerHolder for a controller, and in the callback either
 * follows a deep link or calls navigateUp. The terms, billing and privacy screens fill the shared
 * deep_link_policies template with a title string and a URL from PoliciesLinksProvider. The
 * promo-code entry, offer and onboarding screens use a fixed deep-link string parsed with toUri.
 * All deep-link navigation uses the fade animation except the purchase screen, which slides
 * horizontally.
 */
package com.jalvivo.bettermeditation.promocode.navigation

import androidx.core.net.toUri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.SlideHorizontalAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

class PromocodeCoordinator(private val promocodeNavigator: PromocodeNavigator) {

    /**
     * Terms
     */

    fun openTermsScreen() {
        promocodeNavigator.navControllerHolder.requestController {
            // Unlike the other methods, the terms navigation runs inside a second
            // requestController call made from within the first callback. The deep link is
            // followed only when that inner callback runs.
            promocodeNavigator.navControllerHolder.requestController {
                // The policy links are read from policiesMapper inside the callback, so the URL is
                // whatever getPoliciesLinks returns when the controller is handed over.
                it.navigateToDeepLink(
                    toUri = fillUriTemplate(
                        promocodeNavigator.stringProvider.getString(R.string.deep_link_policies),
                        promocodeNavigator.stringProvider.getString(R.string.terms),
                        promocodeNavigator.policiesMapper.getPoliciesLinks().termsLink
                    ),
                    animation = ScreenFadeAnimation,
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
            // Fills the same policies template as the terms screen, but with the billing-terms
            // title and billingTermsLink.
            it.navigateToDeepLink(
                toUri = fillUriTemplate(
                    promocodeNavigator.stringProvider.getString(R.string.deep_link_policies),
                    promocodeNavigator.stringProvider.getString(R.string.billing_terms),
                    promocodeNavigator.policiesMapper.getPoliciesLinks().billingTermsLink
                ),
                animation = ScreenFadeAnimation,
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
            // Fills the same template with the privacy-policy title and privacyPolicyLink.
            it.navigateToDeepLink(
                toUri = fillUriTemplate(
                    promocodeNavigator.stringProvider.getString(R.string.deep_link_policies),
                    promocodeNavigator.stringProvider.getString(R.string.privacy_policy),
                    promocodeNavigator.policiesMapper.getPoliciesLinks().privacyPolicyLink
                ),
                animation = ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    fun openPromocode() {
        promocodeNavigator.navControllerHolder.requestController {
            // The entry screen's resource string is already a complete deep link, so it is parsed
            // with toUri rather than filled into a template.
            it.navigateToDeepLink(
                toUri = promocodeNavigator.stringProvider.getString(R.string.deep_link_promocode_enter).toUri(),
                animation = ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    fun openOfferScreen() {
        promocodeNavigator.navControllerHolder.requestController {
            // Same fixed-link pattern as the promo-code entry screen, using the offer deep link.
            it.navigateToDeepLink(
                toUri = promocodeNavigator.stringProvider.getString(R.string.deep_link_promocode_offer).toUri(),
                animation = ScreenFadeAnimation,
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
            // This is the only destination here that uses SlideHorizontalAnimation instead of the
            // fade.
            it.navigateToDeepLink(
                toUri = promocodeNavigator.stringProvider.getString(R.string.deep_link_subscription_onboarding).toUri(),
                animation = SlideHorizontalAnimation,
                null,
                false
            )
        }
    }

    /**
     * Back
     */

    fun goBack() {
        promocodeNavigator.navControllerHolder.requestController {
            // Goes back with navigateUp rather than a deep link, so no animation argument is
            // passed.
            it.navigateUp()
        }
    }
}
