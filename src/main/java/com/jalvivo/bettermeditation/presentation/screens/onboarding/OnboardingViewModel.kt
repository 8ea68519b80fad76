/*
 * Turns the app-wide state stream into one onboarding view state and forwards screen events as
 * actions. On construction it subscribes to the stream. Each emitted application state is mapped
 * in one pass into selection items, a pushing offer, a subscription offer and an upsell list, and
 * the result replaces the value in a state flow. UI calls go the other way: they dispatch actions,
 * and their effect only comes back through the next emitted state. The subscription lives until
 * onCleared disposes it.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding

import androidx.lifecycle.ViewModel
import logging.AppLogger
import app.redux.action.OnboardingAction
import app.redux.action.PromocodeEvent
import app.redux.action.PurchaseEvent
import app.viewstate.ViewStateMappers
import action.ActionStreams
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.interactor.remoteconfig.DobivashkaConfig
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription.SubscriptionState as SubscriptionViewState
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing.PushingState as SubscriptionPushingViewState
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.UpsellState as UpsellViewState
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow

internal class OnboardingViewModel(
    val stateMachine: ActionStreams,
    private val mapper: ViewStateMappers,
) : ViewModel() {

    /**
     * Holds the state-stream subscription made in init so that onCleared can release it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Every sub-state keeps its default until the first application state arrives, and each
     * emission replaces the whole value rather than merging into it.
     */
    private val mutableState = MutableStateFlow(OnboardingViewState())
    /**
     * Exposes the same flow object, so collectors see every value written by the subscriber below.
     */
    val state: MutableStateFlow<OnboardingViewState> = mutableState
    /**
     * Passes on the raw application state stream, and nothing in this class subscribes to this
     * property.
     */
    val statePublisher =
        stateMachine.stateFlowable

    init {
        // In RxJava an error ends the subscription after the handler logs it, so later state
        // changes are no longer mapped into the view state.
        disposables += stateMachine.stateFlowable
            .subscribe({ applicationState ->
                val onboardingState = applicationState.onboardingState
                // Only the four selection screens yield items. Experience holds at most one value,
                // so null becomes an empty list and a set value becomes a one-item list.
                val onboardingContent = when (onboardingState.currentScreen) {
                    OnboardingScreen.ContentScreen -> onboardingState.userParams.content
                    OnboardingScreen.ExperienceScreen -> onboardingState.userParams.experience
                        ?.let { listOf(it) }
                        .orEmpty()
                    OnboardingScreen.AchieveScreen -> onboardingState.userParams.achieve
                    OnboardingScreen.GoalsScreen -> onboardingState.userParams.goals
                    else -> emptyList()
                }
                // Next is enabled once the current screen has a choice. For example, Goals with
                // two goals picked gives true, Experience with null gives false, and any
                // non-selection screen gives false.
                val isSelectionValid = when (onboardingState.currentScreen) {
                    OnboardingScreen.ContentScreen -> onboardingState.userParams.content.isNotEmpty()
                    OnboardingScreen.ExperienceScreen -> onboardingState.userParams.experience != null
                    OnboardingScreen.AchieveScreen -> onboardingState.userParams.achieve.isNotEmpty()
                    OnboardingScreen.GoalsScreen -> onboardingState.userParams.goals.isNotEmpty()
                    else -> false
                }
                val onboardingItemsViewState = OnboardingItemsViewState(
                    dataForSelection = onboardingContent,
                    isNextEnabled = isSelectionValid,
                )
                val purchaseState = applicationState.purchaseState
                // The pushing source shows its single offer, onboarding shows best, trial and
                // lifetime in that order, and any other source shows an empty list.
                val skuList = when (purchaseState.purchaseSource) {
                    SubscriptionSource.SUBSCRIPTION_PUSHING ->
                        purchaseState.onboardingContainer.pushingSkuItem.let { listOf(it) }

                    SubscriptionSource.ONBOARDING -> listOf(
                        purchaseState.onboardingContainer.bestSkuItem,
                        purchaseState.onboardingContainer.trialSkuItem,
                        purchaseState.onboardingContainer.lifetimeSkuItem,
                    )

                    else -> listOf()
                }
                // Sources without their own offer fall back to the lifetime product
                val selectedSku = when (purchaseState.purchaseSource) {
                    SubscriptionSource.SUBSCRIPTION_PUSHING,
                    SubscriptionSource.ONBOARDING -> purchaseState.selectedSku

                    else -> SkuItem.Product.LifeTime149
                }

                val localizeSkuItemMapper = mapper.subscriptionViewStateMapper.localizeSkuItemMapper
                // List entries are resolved with the related-purchases flag false. The selected
                // entry gets true only for the pushing source, so the same SKU can resolve
                // differently in the list and as the selection.
                val pushingState = SubscriptionPushingViewState.Content(
                    skuList.map { localizeSkuItemMapper.resolveSkuState(it, purchaseState.skuDetails, false) },
                    localizeSkuItemMapper.resolveSkuState(
                        selectedSku,
                        purchaseState.skuDetails,
                        purchaseState.purchaseSource == SubscriptionSource.SUBSCRIPTION_PUSHING,
                    ),
                    purchaseState.showLoader,
                )

                // The sale screen config decides below between monthly and weekly offers and
                // whether the toolbar shows.
                val dobivashkaSubscriptionType = applicationState
                    .onboardingState
                    .saleScreenConfig

                // Trial offers are used once the trial reminder is on or the free trial dialog was shown
                val selectedSkuItem = when {
                    purchaseState.isTrialReminderEnabled ||
                        purchaseState.showedFreeTrialDialog -> {
                        // The 1419 config pairs with monthly plans, and any other config,
                        // including DobivashkaX, uses weekly ones.
                        when (dobivashkaSubscriptionType) {
                            is DobivashkaConfig.Dobivashka1419 -> SkuItem.SubscriptionTrial.SubscriptionTrial7DaysMonthly
                            else -> SkuItem.SubscriptionTrial.SubscriptionTrial7DaysWeekly
                        }
                    }

                    else -> {
                        when (dobivashkaSubscriptionType) {
                            is DobivashkaConfig.Dobivashka1419 -> SkuItem.Subscription.SubscriptionMonthlyNoTrial14
                            else -> SkuItem.Subscription.SubscriptionWeekly
                        }
                    }
                }

                // Weekly covers both the trial and the no-trial weekly SKU. For example, config
                // 1419 with no reminder and no dialog gives the monthly no-trial SKU, so this is
                // false and the monthly price string is used.
                val isTrialWeekly = selectedSkuItem == SkuItem.SubscriptionTrial.SubscriptionTrial7DaysWeekly ||
                    selectedSkuItem == SkuItem.Subscription.SubscriptionWeekly
                val offerProduct = mapper.subscriptionViewStateMapper.localizeSkuItemMapper.resolveSkuState(
                    skuItem = selectedSkuItem,
                    skuDetails2 = purchaseState.skuDetails,
                    hasRelatedPurchases = false,
                )

                // Each click field carries the action the screen dispatches for that event, and
                // these pairings are fixed here rather than derived from state. The emphasised
                // text formats the full price of the chosen offer into the weekly or the monthly
                // string.
                val subscriptionState =
                    SubscriptionViewState.Content(
                        skuItem = offerProduct,
                        isTrialReminderEnabled = purchaseState.isTrialReminderEnabled,
                        showLoader = purchaseState.showLoader,
                        showToolbar = dobivashkaSubscriptionType is DobivashkaConfig.DobivashkaX,
                        emphasisedText = mapper.subscriptionViewStateMapper.stringProvider.getFormattedString(
                            if (isTrialWeekly) R.string.sale_screen_v3_trial_price_weekly
                            else R.string.subscription_month_new_price,
                            offerProduct.formattedFullPrice,
                        ),
                        isWeeklyPrice = isTrialWeekly,
                        backClicked = PurchaseEvent.PurchaseOfferRefreshed,
                        privacyClicked = OnboardingAction.OnboardingStartAction,
                        serviceClicked = OnboardingAction.OnboardingContinueAction,
                        billingClicked = OnboardingAction.OnboardingNextAction,
                        toggleTrialReminder = PurchaseEvent.PurchaseConfigLoaded,
                        closeFreeTrialDialogAction = PurchaseEvent.PurchaseRestoreRequested,
                        startFreeTrialDialogFlowAction = PurchaseEvent.StartFreeTrialDialogFlowAction(offerProduct),
                        declineFreeTrialDialogAction = PurchaseEvent.PurchaseCloseClicked(true),
                        freeTrialDialogScreenViewed = PurchaseEvent.PurchaseBuyFinished,
                        openPromocodeClicked = PromocodeEvent.PromocodeSubmitted,
                    )
                // Marks each upsell item whose id equals the selected SKU's id, so selection
                // follows the purchase state rather than the flags stored on the items.
                val upsellViewState = UpsellViewState.Content(
                    upsellItems = purchaseState.upsellContainer.upsellItems
                        .map { it.copy(isSelected = it.id == purchaseState.selectedSku.id) },
                    upsellPerks = purchaseState.upsellContainer.upsellPerks,
                    selectedSku = purchaseState.selectedSku,
                    showLoader = purchaseState.showLoader,
                )
                // All four sub-states are rebuilt from the same application state on every
                // emission and are published together.
                mutableState.value = OnboardingViewState(
                    itemsViewState = onboardingItemsViewState,
                    subscriptionPushingViewState = pushingState,
                    subscriptionViewState = subscriptionState,
                    subscriptionUpsellViewState = upsellViewState,
                )
            },
                { e -> AppLogger.e(e, "Could not process onboarding state") },
            )
    }

    /**
     * The new screen's content comes back through the stream subscription above, not as a return
     * value.
     */
    fun selectScreen(screen: OnboardingScreen) {
        stateMachine.dispatch(OnboardingAction.ScreenOpened(screen))
    }

    /**
     * Passes false, while declining the free trial dialog sends the same event with true.
     */
    fun dismissPushing() {
        stateMachine.dispatch(PurchaseEvent.PurchaseCloseClicked(false))
    }

    /**
     * Disposes the subscription before the base cleanup, so no later emission writes to the state
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
