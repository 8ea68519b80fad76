/*
 * Drives every effect of PurchaseMiddleware with one action and a fixed ApplicationState, using
 * Mockito mocks for the analytics, router, remote logger, dispatcher and use cases. Each test
 * reads two outputs: the actions the effects emit, collected by run, and the calls verified on the
 * mocks, such as router navigation and analytics logging. The sync and the local purchase values
 * both answer at once on the test thread. The subscription-state stream is stubbed per test
 * through observe. The mocks are fields, so each test starts with fresh call counts.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import action.ActionSource
import app.pricing.LocalPurchaseValuesModel
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.interactor.purchases.FetchSkuDetailsUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetPurchasesUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetSubscriptionStateUseCase
import com.jalvivo.bettermeditation.interactor.purchases.ObservePurchaseFlowUseCase
import com.jalvivo.bettermeditation.interactor.purchases.ObserveSubscriptionStateUseCase
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.interactor.purchases.SyncSubscriptionUseCase
import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseError
import com.jalvivo.bettermeditation.interactor.remoteconfig.GetLocalPurchaseValuesUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.SendLocalPurchaseValuesUseCase
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.ReminderDependencies
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.LocaleRegionChecker
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionAnalytics
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionRouter
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import effect.FreeTrialEffect
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableObserveOn
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.times
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import purchase.listener.PurchaseErrorListener
import screen.state.ScreenState

class PurchaseMiddlewareTest {
    private val analytics = mock(SubscriptionAnalytics::class.java)
    private val router = mock(SubscriptionRouter::class.java)
    private val remoteLogger = mock(PurchaseErrorListener::class.java)
    private val dispatcher = mock(ActionSource::class.java)
    private val sync = mock(SyncSubscriptionUseCase::class.java).also {
        // An already completed Completable observed on the trampoline scheduler, so anything
        // chained after the sync runs on the test thread.
        `when`(it.observeOnMainThread()).thenReturn(CompletableObserveOn(Completable.complete(), Schedulers.trampoline()))
    }
    private val localValues = mock(GetLocalPurchaseValuesUseCase::class.java).also {
        `when`(it.buildUseCaseSingle()).thenReturn(Single.just(mock(LocalPurchaseValuesModel::class.java)))
    }
    private val subscriptionState = mock(ObserveSubscriptionStateUseCase::class.java)
    private val middleware = PurchaseMiddleware(
        analytics, mock(Analytics::class.java), remoteLogger, mock(ObservePurchaseFlowUseCase::class.java), router, sync,
        mock(SendLocalPurchaseValuesUseCase::class.java), mock(LocaleRegionChecker::class.java),
        mock(FetchSkuDetailsUseCase::class.java), mock(GetPurchasesUseCase::class.java),
        mock(GetSubscriptionStateUseCase::class.java), subscriptionState,
        mock(ReminderDependencies::class.java), localValues, dispatcher
    )

    /**
     * Feeds one action to each effect with a state supplier that always answers state, merges the
     * outputs and blocks until all of them complete. An effect that never completes after its
     * input has would hang the test. Actions from different effects are merged, so a test whose
     * output mixes effects compares sets.
     */
    private fun run(state: ApplicationState, action: Action): List<Action> =
        Observable.merge(middleware.effects.map { it(Observable.just(action)) { state } }).toList().blockingGet()

    /**
     * The SKU defaults to the one a fresh PurchaseState selects, and the trial reminder defaults
     * to off.
     */
    private fun state(source: SubscriptionSource, sku: SkuItem = PurchaseState().selectedSku, reminder: Boolean = false) =
        ApplicationState(purchaseState = PurchaseState(purchaseSource = source, selectedSku = sku, isTrialReminderEnabled = reminder))

    @Test
    fun closingRoutesBySource() {
        // From onboarding, a close emits nothing, logs the screen as shown with the flag passed
        // in, and opens the subscription pushing screen.
        assertEquals(emptyList<Action>(), run(state(SubscriptionSource.ONBOARDING), PurchaseEvent.PurchaseCloseClicked(true)))
        verify(analytics).logScreenShown(SubscriptionSource.ONBOARDING, true)
        verify(router).openSubscriptionPushing()
        // Subscription pushing goes home; SOUNDS goes to the next screen for that source.
        run(state(SubscriptionSource.SUBSCRIPTION_PUSHING), PurchaseEvent.PurchaseCloseClicked())
        verify(router).openHome()
        run(state(SubscriptionSource.SOUNDS), PurchaseEvent.PurchaseCloseClicked())
        verify(router).openNextScreen(SubscriptionSource.SOUNDS)
    }

    @Test
    fun aBoughtSubscriptionGoesToTheUpsellAndALifetimeHome() {
        val annual = SkuItem.Subscription.SubscriptionAnnualNoTrial
        // An annual subscription bought in onboarding emits PurchaseNoOffer and opens the upsell.
        assertEquals(listOf<Action>(PurchaseEvent.PurchaseNoOffer), run(state(SubscriptionSource.ONBOARDING, annual), PurchaseEvent.PurchaseBought(emptyList())))
        verify(router).openUpsell()
        // A lifetime product in onboarding skips the upsell and goes home; outside onboarding, the
        // next screen opens.
        run(state(SubscriptionSource.ONBOARDING, SkuItem.Product.LifeTime149), PurchaseEvent.PurchaseBought(emptyList()))
        verify(router).openHome()
        run(state(SubscriptionSource.SOUNDS, annual), PurchaseEvent.PurchaseBought(emptyList()))
        verify(router).openNextScreen(SubscriptionSource.SOUNDS)
    }

    @Test
    fun aCancelReloadsOnlyWithoutTheTrialReminder() {
        // Without the reminder, a cancel asks for a reload, and the tap is logged with the
        // selected SKU's id and the text "null".
        assertEquals(listOf<Action>(PurchaseEvent.PurchaseLoadRequested), run(state(SubscriptionSource.SOUNDS), PurchaseEvent.PurchaseCancelled))
        verify(analytics).logPurchaseTapped(PurchaseState().selectedSku.id, SubscriptionSource.SOUNDS, "null")
        // With the trial reminder on, the same cancel emits nothing.
        assertEquals(emptyList<Action>(), run(state(SubscriptionSource.SOUNDS, reminder = true), PurchaseEvent.PurchaseCancelled))
    }

    @Test
    fun aFailureGoesToTheRemoteLogger() {
        val error = PurchaseError("billing unavailable")
        // The error goes to the remote logger and its message goes into the purchase-started log,
        // while no action is emitted.
        assertEquals(emptyList<Action>(), run(state(SubscriptionSource.EXPIRED), PurchaseEvent.PurchaseFailed(error)))
        verify(remoteLogger).onPurchaseFailed(error)
        verify(analytics).logPurchaseStarted(PurchaseState().selectedSku.id, "billing unavailable", SubscriptionSource.EXPIRED, "null")
    }

    /**
     * Stubs the subscription states as a Flowable of the given values observed on the trampoline
     * scheduler, without delaying errors and with a prefetch of 1, so they arrive on the test
     * thread.
     */
    private fun observe(vararg states: SubscriptionState) = `when`(subscriptionState.observeOnMainThread())
        .thenReturn(FlowableObserveOn(Flowable.fromArray(*states), Schedulers.trampoline(), false, 1))

    // The start without a deep link asks for the SKU details and reports the (unpaid) subscription
    // state that NavigationMiddleware waits for; an expired one opens the paywall.
    @Test
    fun noDeepLinkAsksForTheSkuDetailsAndTheSubscriptionState() {
        observe(SubscriptionState.NotSubscribed)
        assertEquals(
            setOf<Action>(PurchaseEvent.PurchaseBuyRequested, PurchaseEvent.UpdateSubscriptionStatus(ScreenState.Loaded(SubscriptionState.NotSubscribed))),
            run(ApplicationState(), DeepLinkAction.DeepLinkNone).toSet()
        )
        // A not-subscribed state must not open the paywall.
        verify(router, never()).openPurchase(SubscriptionSource.EXPIRED)
        // Restubbed for a second run; only the expired state opens the purchase screen with the
        // EXPIRED source.
        observe(SubscriptionState.SubscriptionExpired(emptyList()))
        run(ApplicationState(), DeepLinkAction.DeepLinkNone)
        verify(router).openPurchase(SubscriptionSource.EXPIRED)
    }

    @Test
    fun loadingShowsTheTrialDialogAndTheScreenExceptForTheThreeMonthTrial() {
        // With the default state, a load emits PurchaseScreenShown.
        assertEquals(listOf<Action>(PurchaseEvent.PurchaseScreenShown), run(ApplicationState(), PurchaseEvent.PurchaseLoadRequested))
        val trial = SkuItem.SubscriptionTrial.SubscriptionSubscription3Month_4_3_0_Trial
        // With the three-month trial in onboarding nothing is emitted, yet the free-trial dialog
        // still goes out through the dispatcher.
        assertEquals(emptyList<Action>(), run(state(SubscriptionSource.ONBOARDING, trial), PurchaseEvent.PurchaseLoadRequested))
        // Two emits in all, one from each of the runs above.
        verify(dispatcher, times(2)).emit(FreeTrialEffect.ShowFreeTrialDialog(true))
    }
}
