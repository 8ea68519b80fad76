/*
 * Drives the running app under Robolectric to the paywall through its deep link and checks what it
 * shows, what a buy tap leaves in the store's purchase state, and where its close and policy links
 * lead. Each test starts the app from its launcher, waits for the onboarding welcome screen, then
 * navigates the main nav host by URI, so the welcome screen is the one under the paywall. Every
 * wait goes through waitFor, which pumps the main looper between checks. The store's states are
 * recorded by a test subscriber attached before the tap that changes them.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import billing.state.PurchaseState as BillingPurchaseState
import com.android.billingclient.api.BillingClient
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import com.jalvivo.bettermeditation.presentation.screens.policies.PoliciesFragment
import com.jalvivo.bettermeditation.appcore.presentation.view.LinkClickSpan
import android.text.Spanned
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionPaywallTest {

    /**
     * Polls the condition until it holds, idling the main looper and sleeping 20 ms between tries
     * so posted work and background replies can land. After 20 seconds of real time the check
     * throws IllegalStateException naming what was awaited, which is roughly a thousand polls at
     * that pace.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePaywallOpensFromItsDeepLinkAndAPurchaseOnTheUnpaidStoreLeavesTheUserUnsubscribed() {
        // The value is discarded: the read only forces the BackendStubServer object to initialize
        // before the app starts.
        BackendStubServer.url
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        waitFor("the welcome screen") { host.childFragmentManager.primaryNavigationFragment is OnboardingWelcomeFragment }

        // The paywall is injected when it attaches (SubscriptionFragmentInjector) and shows the store's offer.
        host.navController.navigate(Uri.parse("bttr-meditation://subscription?subscriptionSource=MOMENTS"))
        waitFor("the paywall") { host.childFragmentManager.primaryNavigationFragment is SubscriptionFragment }
        val paywall = host.childFragmentManager.primaryNavigationFragment as SubscriptionFragment
        // Waits for the view model's Content and then, separately, for the bound price text, so
        // the screen is read only after both have arrived.
        waitFor("the offer") { paywall.viewModel.state.value is SubscriptionViewState.Content }
        waitFor("the price") { paywall.binding.newPrice.text.isNotEmpty() }
        // It names what it sells and its buy button says what a tap does.
        val texts = screenTexts(paywall.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf(R.string.subscription_title, R.string.subscription_benefit_1,
            R.string.subscription_benefit_2, R.string.subscription_benefit_3, R.string.subscription_claim).map(activity::getString)))

        // The billing stand-in answers unpaid: the store records the failure and the user stays unsubscribed.
        val states = activity.stateMachine.stateFlowable.test()
        paywall.binding.claimButton.performClick()
        waitFor("the billing answer") { states.values().any { it.purchaseState.purchaseBillingState is BillingPurchaseState.Failed } }
        val after = states.values().last().purchaseState
        assertEquals(BillingPurchaseState.Failed(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE), after.purchaseBillingState)
        assertEquals(SubscriptionState.NotSubscribed, after.getPurchaseFromStatus())
        // A failed purchase keeps the paywall in place.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SubscriptionFragment)

        // Its close leaves the paywall for the screen under it.
        paywall.binding.closeIcon.performClick()
        waitFor("the screen under the paywall") { host.childFragmentManager.primaryNavigationFragment is OnboardingWelcomeFragment }
    }

    // The paywall's links open the policies page: the privacy policy, the terms and the billing terms.
    @Test
    fun thePaywallsLinksOpenThePrivacyPolicyTheTermsAndTheBillingTerms() {
        BackendStubServer.url
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // Reads the current primary fragment on every call, since it changes with each navigation.
        fun screen() = host.childFragmentManager.primaryNavigationFragment
        waitFor("the welcome screen") { screen() is OnboardingWelcomeFragment }
        host.navController.navigate(Uri.parse("bttr-meditation://subscription?subscriptionSource=MOMENTS"))
        waitFor("the paywall") { screen() is SubscriptionFragment }

        // Taps the link span at index and reads the policies toolbar title. It then pops back and
        // waits for the paywall, so each call starts from the paywall and the next index finds its
        // spans again.
        fun titleAfterTappingLink(index: Int): String {
            val links = (screen() as SubscriptionFragment).binding.policyView.binding.rootView
            (links.text as Spanned).getSpans(0, links.text.length, LinkClickSpan::class.java)[index].onClick(links)
            waitFor("the policies page") { screen() is PoliciesFragment }
            val title = (screen() as PoliciesFragment).binding.toolbar.title.toString()
            host.navController.popBackStack()
            waitFor("the paywall again") { screen() is SubscriptionFragment }
            return title
        }
        // Expects spans 0, 1 and 2 to open the privacy policy, the terms and the billing terms, in
        // that order.
        assertEquals(
            listOf(R.string.privacy_policy, R.string.terms, R.string.billing_terms).map(activity::getString),
            (0..2).map(::titleAfterTappingLink),
        )
    }
}
