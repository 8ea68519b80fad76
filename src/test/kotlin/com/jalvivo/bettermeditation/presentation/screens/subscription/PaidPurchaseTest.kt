/*
 * Replaces the billing client in the DI root with one that sells whatever it is asked for, then
 * runs three flows: paying on the paywall, buying the 7-day trial with its reminder on, and
 * restoring a held purchase at sign-up. PaidStoreApp swaps the provider before the app's own
 * onCreate runs, and StoreHoldingAPurchaseApp seeds it with an earlier purchase. Each test starts
 * as a guest, subscribes to the state machine's flowable and polls the main looper with waitFor
 * until a condition holds. It then checks the state, the purchases repository's local store or
 * WorkManager.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.LocalPushTrialReminderWorker
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription.OnboardingSubscriptionFragment
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.subscribers.TestSubscriber
import org.junit.Assert.assertEquals
import app.redux.action.CourseAction
import app.redux.action.EmailAuthAction
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.TestMeditationApp
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.OnboardingUpsellSubscriptionFragment
import com.jalvivo.bettermeditation.redux.core.action.InteractionSource
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import com.jalvivo.bettermeditation.repository.purchases.SubscriptionsRepositoryImpl
import com.jalvivo.bettermeditation.startFromLauncher
import com.obvibex.betterbilling.BillingClientBuilder
import com.obvibex.betterbilling.BillingMapper
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.standin.UnpaidBillingClient
import dagger.internal.DoubleCheck
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The billing stand-in as a store where this user pays: it sells each subscription it is asked for and keeps what was bought. */
class PaidBillingClient(private val updates: PurchasesUpdatedListener, held: List<Purchase> = emptyList()) : UnpaidBillingClient() {
    /**
     * Shared by purchases() and launchBillingFlow; held is copied, so the list passed in is never
     * changed.
     */
    private val bought = held.toMutableList()

    /**
     * Returns a copy, so callers get a snapshot that later purchases do not change.
     */
    override fun purchases() = bought.toList()

    /**
     * ProductDetails is built from JSON through its private String constructor by reflection; each
     * product gets one yearly offer priced at 29,990,000 micros, that is 29.99 USD, with offer
     * token t-<id>.
     */
    private fun offer(id: String) = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
        """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"","subscriptionOfferDetails":[{"basePlanId":"p",
        "offerIdToken":"t-$id","offerTags":[],"pricingPhases":[{"priceAmountMicros":29990000,"priceCurrencyCode":"USD",
        "formattedPrice":"$29.99","billingPeriod":"P1Y","recurrenceMode":1,"billingCycleCount":0}]}]}""")

    /**
     * Answers at once with OK; a SUBS query, checked with params.zzb(), gets one ProductDetails
     * per product in params.zza(), and any other type gets an empty list.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
            if (params.zzb() == BillingClient.ProductType.SUBS) params.zza().map { offer((it as QueryProductDetailsParams.Product).zza()) } else emptyList())

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // single() throws unless the flow params carry exactly one product.
        val id = (params.zzh().single() as BillingFlowParams.ProductDetailsParams).zza().productId
        // The new purchase has purchaseState 1, orderId GPA.<id> and token token-<id>, with an
        // empty signature.
        bought += Purchase("""{"productId":"$id","orderId":"GPA.$id","purchaseToken":"token-$id","purchaseState":1,"purchaseTime":1}""", "")
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        // The listener gets the whole bought list on the activity's UI thread, run at once if
        // already there, otherwise posted; the flow returns OK without waiting for it.
        activity.runOnUiThread { updates.onPurchasesUpdated(ok, bought.toList()) }
        return ok
    }
}

/** The app with the paid store in place of the stand-in, handed in where the DI root keeps its one billing client. */
open class PaidStoreApp : TestMeditationApp() {
    /** What the store holds before the app starts: bought earlier, on this account. */
    open val held = emptyList<Purchase>()

    /**
     * The field is replaced before super.onCreate, so the app's start already sees the paid
     * provider.
     */
    override fun onCreate() {
        val component = generatedComponent() as AppComponentImpl
        // DoubleCheck.provider builds the client lazily, once, and returns the same instance
        // afterwards.
        val paid = DoubleCheck.provider(Provider {
            val builder = object : BillingClientBuilder(this) {
                // The update listener is read by reflection from the single
                // PurchasesUpdatedListener field of this builder, so purchases reach whatever
                // listener was set on it.
                override fun build(): BillingClient = PaidBillingClient(
                    BillingClient.Builder::class.java.declaredFields.single { it.type == PurchasesUpdatedListener::class.java }
                        .apply { isAccessible = true }.get(builder) as PurchasesUpdatedListener, held)
            }
            GoogleBillingClient(builder, BillingMapper(), Dispatchers.IO)
        })
        // Overwrites the component's private billingClientProvider field with the paid provider.
        AppComponentImpl::class.java.getDeclaredField("billingClientProvider").apply { isAccessible = true }.set(component, paid)
        super.onCreate()
    }
}

/** The paid store, holding a yearly subscription bought before this install. */
class StoreHoldingAPurchaseApp : PaidStoreApp() {
    /**
     * Its orderId GPA.1 is what the restore test expects in the local store.
     */
    override val held = listOf(Purchase("""{"productId":"${SkuItem.Subscription.SubscriptionAnnualNoTrial.id}","orderId":"GPA.1","purchaseToken":"token-1","purchaseState":1,"purchaseTime":1}""", ""))
}

@RunWith(RobolectricTestRunner::class)
@Config(application = PaidStoreApp::class)
class PaidPurchaseTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    /**
     * Polls for up to 20 s, idling the main looper and sleeping 20 ms each turn so background work
     * can progress; check throws IllegalStateException naming the condition once the deadline
     * passes.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private lateinit var activity: HomeActivity
    private lateinit var host: NavHostFragment
    /**
     * The nav host's current primary fragment; null until one is shown.
     */
    private fun screen() = host.childFragmentManager.primaryNavigationFragment

    /** A new user starts the app and passes the welcome as a guest; the store's states from then on. */
    private fun startAsGuest(): TestSubscriber<ApplicationState> {
        // A device has an Android id (it registers the guest); Robolectric's has none until it is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        started = startFromLauncher(null)
        activity = started!!.get() as HomeActivity
        host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        // "Continue without e-mail" accepts the terms as a guest, as a new user does before the paywall.
        (screen() as OnboardingWelcomeFragment).binding.tvContinueWithoutEmail.performClick()
        // Waits until the welcome is gone, so the guest step has taken effect before any
        // navigation.
        waitFor("the goals") { screen() !is OnboardingWelcomeFragment }
        // values() holds only what the flowable emits once this subscription starts.
        return activity.stateMachine.stateFlowable.test()
    }

    @Test
    fun buyingTheOfferSubscribesTheUserSyncsThePurchaseAndOpensALockedJourney() {
        val states = startAsGuest()
        // last() throws NoSuchElementException while no state has arrived.
        fun state() = states.values().last()

        // The paywall is opened with the onboarding source as a query parameter.
        host.navController.navigate(Uri.parse("bttr-meditation://subscription?subscriptionSource=ONBOARDING"))
        waitFor("the paywall") { screen() is SubscriptionFragment }
        val paywall = screen() as SubscriptionFragment
        // A filled price means product details came back from the paid client, so the claim is not
        // tapped before the offer exists.
        waitFor("the price") { paywall.binding.newPrice.text.isNotEmpty() }
        // Leads to launchBillingFlow, which records the purchase and reports it to the listener.
        paywall.binding.claimButton.performClick()

        // The purchase is sent to the back end (kept as synced), the user is subscribed, and the upsell follows.
        waitFor("the upsell") { screen() is OnboardingUpsellSubscriptionFragment }
        waitFor("the subscription") { state().purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed }
        val repository = ((RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent() as AppComponentImpl).purchasesRepositoryProvider.get() as SubscriptionsRepositoryImpl
        // blockingGet waits for the stored purchases; single() requires exactly one, and it must
        // be marked synced.
        assertTrue(repository.localStore.getPurchases().subscribeOn(Schedulers.io()).blockingGet().single().synced)

        // A payable (locked) journey now opens its preview instead of the paywall.
        activity.stateMachine.dispatch(CourseAction.ScreenOpened(null))
        waitFor("the journeys") { state().discoveryState.journeysContent is JourneysContent.Content }
        // Course id 2 is clicked as if from discovery.
        activity.stateMachine.dispatch(CourseAction.CourseCardClick(2, InteractionSource.DISCOVERY))
        waitFor("the journey's preview") { screen() is JourneyPreviewFragment }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun aSevenDayTrialBoughtWithTheTrialReminderOnSchedulesTheReminder() {
        val states = startAsGuest()
        host.navController.navigate(Uri.parse("bttr-meditation://subscription/onboarding"))
        waitFor("the onboarding paywall") { screen() is OnboardingSubscriptionFragment }
        val view = (screen() as OnboardingSubscriptionFragment).view!!

        // The reminder's switch turns the offer into the 7-day trial, which the start button buys.
        fun switch(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsProperties.ToggleableState in it.config } ?: node.children.firstNotNullOfOrNull(::switch)
        // Walks the view tree level by level: each step takes the children of the ViewGroups, and
        // an empty level ends the sequence. Among all views it finds the Compose roots and
        // searches their unmerged semantics depth-first for the first node with a toggleable
        // state.
        fun reminderSwitch() = generateSequence(listOf(view)) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null } }
            .flatten().filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { switch(it.semanticsOwner.unmergedRootSemanticsNode) }
        // layOut(view) runs on each poll before the search.
        waitFor("the reminder's switch") { layOut(view); reminderSwitch() != null }
        // Invokes the node's OnClick semantics action directly; action!! throws if the node has
        // none.
        reminderSwitch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until the switch's semantics report On before tapping start.
        waitFor("the switch on") { layOut(view); reminderSwitch()!!.config[SemanticsProperties.ToggleableState] == ToggleableState.On }
        view.findViewById<View>(R.id.paywallStartButton).performClick()

        waitFor("the purchase") { states.values().last().purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed }
        // The reminder switch changed the selected product to the 7-day weekly trial.
        assertEquals(SkuItem.SubscriptionTrial.SubscriptionTrial7DaysWeekly, states.values().last().purchaseState.selectedSku)
        // get() blocks on the future; single() requires exactly one work item under the unique
        // name TrialNotification.
        val reminder = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("TrialNotification").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, reminder.state)
        // WorkManager tags each request with its worker's class name.
        assertTrue(LocalPushTrialReminderWorker::class.java.name in reminder.tags)
    }

    // A purchase that the store holds from before this install is not read at a guest's start; the
    // account's sign-in (here a sign-up, as the e-mail screen submits it) asks for the state again,
    // which reads the store: the purchase is restored and stored.
    @Test
    @Config(application = StoreHoldingAPurchaseApp::class)
    fun aPurchaseTheStoreHoldsIsRestoredWhenTheUserSignsIn() {
        val states = startAsGuest()
        // lastOrNull keeps this null until the first state arrives.
        fun status() = states.values().lastOrNull()?.purchaseState?.getPurchaseFromStatus()
        waitFor("the start's status") { status() != null }
        // The held purchase is not yet read, so the guest starts unsubscribed.
        assertEquals(SubscriptionState.NotSubscribed, status())

        activity.stateMachine.dispatch(EmailAuthAction.ScreenOpenedAction(EmailAuthScreen.REGISTRATION, EmailAuthSource.PROFILE))
        // A random UUID gives each run a different address.
        activity.stateMachine.dispatch(EmailAuthAction.ValidateEmailAction("ann-${java.util.UUID.randomUUID()}@example.com", true))
        activity.stateMachine.dispatch(EmailAuthAction.ValidatePasswordAction("secret1", true))
        // Dispatched last, after the screen, e-mail and password actions have set up the form.
        activity.stateMachine.dispatch(EmailAuthAction.EmailAuthSubmit)
        waitFor("the restored subscription") { status() is SubscriptionState.Subscribed }
        val repository = ((RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent() as AppComponentImpl).purchasesRepositoryProvider.get() as SubscriptionsRepositoryImpl
        // GPA.1 is the held purchase's order id, so the stored entry came from the store.
        assertEquals("GPA.1", repository.localStore.getPurchases().subscribeOn(Schedulers.io()).blockingGet().single().orderId)
    }
}
