package com.jalvivo.bettermeditation.presentation.screens.subscription

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.plan.screen.forme.SelfHelpPlanFragment
import com.jalvivo.bettermeditation.plan.screen.specialgift.SpecialGiftSubscriptionFragment
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import billing.state.PurchaseState as BillingPurchaseState
import org.junit.Assert.assertEquals
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription.OnboardingSubscriptionFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing.SubscriptionPushingFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.OnboardingUpsellSubscriptionFragment
import com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredFragment
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PaywallDeepLinksTest {

    companion object {
        /** The app's back end is read when the app starts, before the test. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null
    private lateinit var host: NavHostFragment

    @After
    fun closeTheApp() = closeApp(started)

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // The message includes the screen shown at timeout, so a failure says where navigation
            // stopped.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; screen: ${host.childFragmentManager.primaryNavigationFragment}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open(link: String) {
        // The elvis reuses the running app, so later links in a test navigate in the same activity
        // rather than starting a new one.
        started = started ?: startFromLauncher(null)
        // The host is looked up again on every call and kept for waitFor and the assertions.
        host = (started!!.get() as HomeActivity).supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(Uri.parse(link))
    }

    @Test
    fun eachPaywallLinkOpensItsOffer() {
        // mapOf keeps insertion order, so the links open in the order written, each from the
        // screen the previous one left.
        mapOf(
            "bttr-meditation://subscription/onboarding" to OnboardingSubscriptionFragment::class.java,
            "bttr-meditation://subscription/pushing" to SubscriptionPushingFragment::class.java,
            "bttr-meditation://subscription/expired" to SubscriptionExpiredFragment::class.java,
            "bttr-meditation://subscription/upsell" to OnboardingUpsellSubscriptionFragment::class.java,
            "bttr-meditation://special-gift" to SpecialGiftSubscriptionFragment::class.java,
        ).forEach { (link, screen) ->
            open(link)
            // isInstance also accepts a subclass of the expected fragment.
            waitFor(link) { screen.isInstance(host.childFragmentManager.primaryNavigationFragment) }
        }
    }

    @Test
    fun theUpsellOffersItsPlansAndItsCloseLeadsHome() {
        open("bttr-meditation://subscription/upsell")
        waitFor("the upsell") { host.childFragmentManager.primaryNavigationFragment is OnboardingUpsellSubscriptionFragment }
        val upsell = host.childFragmentManager.primaryNavigationFragment as OnboardingUpsellSubscriptionFragment
        val plans = upsell.requireView().findViewById<RecyclerView>(R.id.subscriptionPlans)
        // A missing adapter counts as zero items, so the wait continues until the plans are bound.
        waitFor("the plans") { (plans.adapter?.itemCount ?: 0) > 0 }

        // The toolbar's close goes through back, which leaves the offer for the home screen.
        val toolbar = upsell.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.upsellToolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick()
        waitFor("the home screen") { host.childFragmentManager.primaryNavigationFragment is SelfHelpPlanFragment }
    }

    // The expired offer shows its monthly and lifetime plans; the monthly one goes to the billing
    // stand-in, which answers unpaid, and the user stays on the offer, not subscribed.
    @Test
    fun theExpiredOfferShowsItsPlansAndBuyingOnTheUnpaidStoreLeavesTheUserUnsubscribed() {
        open("bttr-meditation://subscription/expired")
        waitFor("the expired offer") { host.childFragmentManager.primaryNavigationFragment is SubscriptionExpiredFragment }
        val offer = (host.childFragmentManager.primaryNavigationFragment as SubscriptionExpiredFragment).binding
        // Waits on the lifetime price, then checks both plans' text exactly.
        waitFor("the prices") { offer.btnLifetime.tvMonthlySubscriptionPrice.text.isNotEmpty() }
        assertEquals("9.99 usd a month", offer.btnMonthly.tvMonthlySubscriptionPrice.text.toString())
        assertEquals("29.99 usd once", offer.btnLifetime.tvMonthlySubscriptionPrice.text.toString())

        // Subscribing before the click captures the Failed state even if a later state replaces
        // it; the wait checks every value, not just the last.
        val states = (started!!.get() as HomeActivity).stateMachine.stateFlowable.test()
        offer.btnMonthly.tryMonthlySubscription.performClick()
        waitFor("the billing answer") { states.values().any { it.purchaseState.purchaseBillingState is BillingPurchaseState.Failed } }
        // After the failure the newest state still reports not subscribed.
        assertEquals(SubscriptionState.NotSubscribed, states.values().last().purchaseState.getPurchaseFromStatus())
        // The user stays on the expired offer rather than being sent on.
        waitFor("the offer still shown") { host.childFragmentManager.primaryNavigationFragment is SubscriptionExpiredFragment }
    }
}
