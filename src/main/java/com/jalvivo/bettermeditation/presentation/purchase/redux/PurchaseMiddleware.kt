package com.jalvivo.bettermeditation.presentation.purchase.redux

import action.ActionSource
import action.Middleware
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.interactor.purchases.FetchSkuDetailsUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetPurchasesUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetSubscriptionStateUseCase
import com.jalvivo.bettermeditation.interactor.purchases.ObservePurchaseFlowUseCase
import com.jalvivo.bettermeditation.interactor.purchases.ObserveSubscriptionStateUseCase
import com.jalvivo.bettermeditation.interactor.purchases.SyncSubscriptionUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.GetLocalPurchaseValuesUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.SendLocalPurchaseValuesUseCase
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.ReminderDependencies
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.LocaleRegionChecker
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.RegionChecker
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionAnalytics
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionRouter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import purchase.listener.PurchaseErrorListener
import paywall.PurchaseUpdatesMapper
import app.redux.action.Action
import io.reactivex.Observable as p_2

/**
 * Handles purchase-screen actions. Each handler maps the action stream plus a state getter to
 * follow-up actions. Handlers ending in ignoreElements only run side effects and emit nothing
 * back.
 */
class PurchaseMiddleware(
    val analytics: SubscriptionAnalytics,
    val globalAnalytics: Analytics,
    val remoteLogger: PurchaseErrorListener,
    val getPurchaseUpdateUseCase: ObservePurchaseFlowUseCase,
    val purchaseUpdatesMapper: PurchaseUpdatesMapper,
    val coordinator: SubscriptionRouter,
    val syncSubscriptionUseCase: SyncSubscriptionUseCase,
    val sendLocalPurchaseValuesUseCase: SendLocalPurchaseValuesUseCase,
    upsellResolver: LocaleRegionChecker,
    val fetchSkuDetailsUseCase: FetchSkuDetailsUseCase,
    val getSkuDetailsUseCase: GetPurchasesUseCase,
    val getSubscriptionStateUseCase: GetSubscriptionStateUseCase,
    val observeSubscriptionStateUseCase: ObserveSubscriptionStateUseCase,
    val trialNotificationScheduler: ReminderDependencies,
    val getLocalPurchaseValuesUseCase: GetLocalPurchaseValuesUseCase,
    val eventDispatcher: ActionSource
) : Middleware {

    // Kept under its interface type
    val upsellResolver: RegionChecker = upsellResolver

    private val splashHandler = onSplash { RequestSubscriptionState }

    private val splashEffect = onSplash { UpdateSubscriptionState.also { syncSubscriptionUseCase } }

    private val requestSubscriptionState: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<RequestSubscriptionState>()
            .flatMap {
                // flatMap starts a separate state query for every RequestSubscriptionState.
                // Overlapping requests all run, and each one emits its own
                // SubscriptionStateUpdated.
                getSubscriptionStateUseCase()
                    .map(::SubscriptionStateUpdated)
            }
    }

    private val updateSubscriptionState: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<UpdateSubscriptionState>()
            .flatMap {
                // Sync and sending local purchase values run concurrently through mergeWith. Skip
                // is emitted first, so each trigger produces one action right away.
                syncSubscriptionUseCase()
                    .mergeWith(sendLocalPurchaseValuesUseCase())
                    .toObservable<Action>()
                    .startWith(Action.Skip)
            }
    }

    private val screenOpened: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<ScreenOpened>()
            .flatMap {
                getLocalPurchaseValuesUseCase().toObservable<Action>()
                    .mergeWith(observeSubscriptionStateUseCase())
                    .startWith(Action.Skip)
            }
            .mergeWith(
                eventDispatcher
                    .filterIsInstance<ApphudLoadedEvent>()
                    .map { RequestSubscriptionState }
            )
    }

    private val purchaseClicked: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, state ->
        actions.ofType<PurchaseClicked>()
            .flatMap {
                // Products must already be in the Success state when PurchaseClicked arrives. Any
                // other loading state makes this cast throw inside flatMap.
                val product = (state().products as ProductsLoadingState.Success)
                    .getProductBy(state().selectedProductId)
                getPurchaseUpdateUseCase(product)
                    .map(purchaseUpdatesMapper::toAction)
                    .doOnError { remoteLogger.onUnexpectedError(ErrorInfo(it, "PurchaseMiddleware")) }
            }
    }

    private val purchaseBought: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, state ->
        actions.ofType<PurchaseBought>()
            .flatMap {
                // Logged before the sync starts. With no product in state, the purchase is
                // reported as non-trial.
                analytics.logEvent(
                    SubscriptionPurchased(isTrial = state().product?.hasTrialPeriod ?: false)
                )
                syncSubscriptionUseCase()
                    .mergeWith(sendLocalPurchaseValuesUseCase())
                    .toObservable<Action>()
                    .startWith(Action.Skip)
            }
    }

    private val toggleTrialReminder: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<ToggleTrialReminder>()
            .doOnNext {
                with(analytics) {
                    // shouldReminderBeDisabled false means the user kept the reminder. Any other
                    // value logs the reminder as ignored.
                    when (it.shouldReminderBeDisabled) {
                        false -> DurationReminderStarted
                            .logEvent()
                        else -> DurationReminderIgnored
                            .logEvent()
                    }
                }
            }
            .ignoreElements()
            .toObservable()
    }

    private val purchaseCloseClicked: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<PurchaseCloseClicked>()
            .doOnNext {
                coordinator.outerCicerone.router.finishChain()
            }
            .ignoreElements()
            .toObservable()
    }

    private val purchaseCancelled: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<PurchaseCancelled>()
            .doOnNext {
                analytics.logEvent(PurchaseCancelled)
            }
            .ignoreElements()
            .toObservable()
    }

    private val purchaseFailed: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<PurchaseFailed>()
            .doOnNext {
                analytics.logEvent(PurchaseFailed)
            }
            .ignoreElements()
            .toObservable()
    }

    private val privacyPolicyClicked: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<PrivacyPolicyClicked>()
            .doOnNext {
                analytics.logEvent(it.event)
                coordinator.privacyPolicy().launch()
            }
            .ignoreElements()
            .toObservable()
    }

    private val termsClicked: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<TermsClicked>()
            .doOnNext {
                analytics.logEvent(it.event)
                coordinator.terms().launch()
            }
            .ignoreElements()
            .toObservable()
    }

    private val billingTermsClicked: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<BillingTermsClicked>()
            .doOnNext {
                analytics.logEvent(it.event)
                coordinator.billingTerms().launch()
            }
            .ignoreElements()
            .toObservable()
    }

    private val openOnboardingSubscription: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<OpenOnboardingSubscription>()
            .doOnNext { globalAnalytics.logEvent(OnboardingUpsellScreenShown) }
            .ignoreElements()
            .toObservable()
    }

    private val openPurchasesDebugPanel: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<OpenPurchasesDebugPanel>()
            .doOnNext { coordinator.purchasesDebug().launch() }
            .ignoreElements()
            .toObservable()
    }

    private val fetchSkuDetails: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<FetchSkuDetails>()
            .switchMap {
                // switchMap drops a fetch still in flight when a newer FetchSkuDetails arrives.
                // Only details for the latest productIds are emitted.
                fetchSkuDetailsUseCase(it.productIds)
                    .map(ProductDetailsUpdated::invoke)
            }
    }

    private val observeConfigsLoaded: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<ObserveConfigsLoaded>()
            .map { RequestSubscriptionState }
    }

    private val openSpecialGiftSubscription: (p_2<Action>, () -> ApplicationState) -> p_2<out Action> = { actions, _ ->
        actions.ofType<OpenSpecialGiftSubscription>()
            .doOnNext { coordinator.specialGift().launch() }
            .ignoreElements()
            .toObservable()
    }

    /**
     * Products are loaded at launch and fed into state as ProductsUpdated. The Success cast in the
     * PurchaseBought and PurchaseClicked handlers depends on this having completed.
     */
    private val productsLoading = launch { getSkuDetailsUseCase().map(ProductsUpdated::invoke) }

    private val deepLinkSubscription = deepLinkEffect { coordinator.subscription().launch() }

    /**
     * Same precondition as PurchaseClicked: products must be in Success, or the cast throws.
     * Scheduling happens only if the bought product has a trial period.
     */
    private val trialNotificationScheduling = onEffect<PurchaseBought> { _, state ->
        val product = (state().products as ProductsLoadingState.Success)
            .getProductBy(state().selectedProductId)
        trialNotificationScheduler.scheduleIfNeeded(product.hasTrialPeriod)
    }

    /**
     * Either flag is enough to close the whole flow. Otherwise the user is sent to the exclusive
     * onboarding offer.
     */
    private val purchaseBoughtNavigation = onEffect<PurchaseBought> { _, state ->
        if (state().upsellTrackingUpdated || state().hasActiveSubscription) {
            coordinator.closeAll()
        } else {
            coordinator.onboardingExclusive()
        }
    }

    private val trialReminderScheduling = on<ToggleTrialReminder> { action, _ ->
        if (action.shouldReminderBeDisabled) {
            trialNotificationScheduler.cancel()
        } else {
            // Keeping the reminder schedules it without tying it to the trial end.
            trialNotificationScheduler.schedule(scheduleOnTrialEnd = false)
        }
    }

    /**
     * When a state update shows an active subscription, the screen exits on its own. It logs the
     * same event as a user close click.
     */
    private val closeOnActiveSubscription = onEffect<SubscriptionStateUpdated> { action, _ ->
        if (action().hasActiveSubscription) {
            globalAnalytics.logEvent(PurchaseScreenCloseClicked)
            coordinator.exit()
        }
    }

    private val upsellAvailability = on<ScreenOpened> { _, _ ->
        upsellResolver.updateAvailability()
    }

    /**
     * PurchaseBought also triggers the sync in purchaseBought, trial scheduling, and the
     * navigation effect. This effect additionally finishes the outer router chain.
     */
    private val purchaseFlowFinish = onEffect<PurchaseBought> { _, _ ->
        coordinator.outerCicerone.router.finishChain()
    }
}
