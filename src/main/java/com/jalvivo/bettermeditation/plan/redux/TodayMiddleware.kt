package com.jalvivo.bettermeditation.plan.redux

import com.jalvivo.bettermeditation.domain.plan.interactor.ObserveTodayDataUseCase
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateArticlesUseCase
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateMissMyExUseCase
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateTodayContentUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfigUseCase
import com.jalvivo.bettermeditation.plan.screen.forme.ForMeRouter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityMonitor
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import je.IntercomReminderScheduler
import kotlin.time.Duration.Companion.seconds
import app.auth3.AuthSession
import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.OpenDemoBreathAction
import app.redux.action.PurchaseEvent
import action.Middleware
import tq.ActionStream
import wb.Preferences
import app.analytics.events.GiftOpenTapEvent
import app.analytics.events.HomeScreenViewEvent
import app.locale2.LocaleProvider
import app.time2.TimeProvider

/**
 * Turns today-screen actions into follow-up actions, navigation and analytics events; each handler
 * filters for its own action types.
 */
class TodayMiddleware(
    private val observeTodayDataUseCase: ObserveTodayDataUseCase,
    private val updateArticlesUseCase: UpdateArticlesUseCase,
    private val updateTodayContentUseCase: UpdateTodayContentUseCase,
    private val updateMissMyExUseCase: UpdateMissMyExUseCase,
    private val coordinator: ForMeRouter,
    private val timeProvider: TimeProvider,
    private val todayAnalytics: TodayAnalytics,
    private val intercomManager: AuthSession,
    private val preferences: Preferences,
    private val localPushWorker: IntercomReminderScheduler,
    private val getSubTaskConfigUseCase: SubTaskConfigUseCase,
    private val localeProvider: LocaleProvider,
    private val connectivityManager: ConnectivityMonitor,
) : Middleware {

    /**
     * switchMap drops the previous content subscription on every new LoadTodayData, so only the
     * latest load emits; takeUntil ends it once cleanup state is set.
     */
    private val loadContentForToday = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.LoadTodayData>()
            .switchMap {
                val dataStream = observeTodayDataUseCase(
                    observeArticles = updateArticlesUseCase,
                    observeMeditations = updateTodayContentUseCase,
                    observeMissMyExData = updateMissMyExUseCase
                )
                    .map<Action> { it.withCommonCTAs() }
                    .takeUntil { state().selfHelpPlanState.cleanUpDataState != null }
                    .nonNull { it.toActionWithLoadedContent() }
                    .asStream()

                // LoadingState is emitted first only when no data is shown yet, so a reload keeps
                // existing content on screen instead of showing the loader.
                if (state().selfHelpPlanState.todayState is TodayContent.Data) dataStream
                else
                    dataStream.startWith { AppAction.LoadingState }
            }
    }

    private val fetchSubTaskConfig = { actions: ActionStream<Action>, state: () -> ApplicationState ->
     actions.with(state).filterOfType<AppAction.FetchSubTaskConfig>()
            .switchMap {
                // A failed config fetch completes without an UpdateSubTaskConfig; the inner stream
                // ends instead of carrying the error into the handler.
                getSubTaskConfigUseCase(Unit)
                    .onErrorComplete()
                    .nonNull { AppAction.UpdateSubTaskConfig(it) }.asStream()
            }
    }

    /**
     * Flow init requests today data first, then the sub-task config.
     */
    private val observeFlowTopic = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<PreAppAction.LauncherAction.InitFlow>()
            .switchMap {
                ActionStream.just(
                    AppAction.LoadTodayData,
                    AppAction.FetchSubTaskConfig,
                )
            }
    }

    /**
     * Customer info is observed again after a load, a return to For Me or a registration;
     * switchMap discards the earlier observation.
     */
    private val observeSubscriptionState = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.LoadTodayData, PreAppAction.LauncherAction.NavigateBackToForMe, AppAction.UserRegistered>()
            .switchMap {
                observeCustomerInfo().asStream()
            }
    }

    private val observeUser = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.UserUpdated>()
            .map { it.toActionWithUser() }
    }

    /**
     * Only the Controlled version is overridden. The user is read with !!, so a Controlled
     * UpdateFreeMissMyExTabs with no user in state throws.
     */
    private val overrideMissMyExData = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.UpdateFreeMissMyExTabs>()
            .filter { it.missMyExVersion == MissMyExVersion.Controlled }
            .map { AppAction.GeneralUMPDataAction.UpdateData<MissMyExUMPData.UMPModels>(state().user!!.missMyExUMPData.tabs) }
    }

    /**
     * Registration leads to LoadChatData after 1 s. Chat onboarding opens 1 s after that, and only
     * if an onboarding url is in state when the filter runs.
     */
    private val autoNavigate = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.UserRegistered>()
            .delayAction(
                toAction = { AppAction.LoadChatData },
                delayPeriod = 1.seconds,
                scheduler = Schedulers.io()
            )
            .filter { state().chatOnboardingData?.url != null }
            .delayAction(
                toAction = { AppAction.OpenChatOnboarding() },
                scheduler = Schedulers.io(),
                delayPeriod = 1.seconds
            )
    }

    private val todayScreenViewed = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.SelfHelpPlanScreenView>()
            .switchMap {
                // The view event is logged once per screen view, before the refresh actions are
                // emitted.
                todayAnalytics.analytics.onEvent(HomeScreenViewEvent)
                // Any connectivity state other than Connected is reported as Disconnected.
                ActionStream.just(
                    AppAction.LoadTodayData,
                    AppAction.LoadChatData,
                    AppAction.FetchSubTaskConfig,
                    OpenDemoBreathAction(false),
                    AppAction.UpdateNetworkState(
                        state().networkState.connectivityState as? ConnectivityState.Connected ?: ConnectivityState.Disconnected
                    )
                )
            }
    }

    private val loadChatData = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.LoadChatData>(Unit)
            .switchMap {
                // switchMap discards an in-flight chat update when a newer LoadChatData arrives.
                updateChatData(localeProvider.getLanguage(), preferences).asStream()
            }
    }

    private val profileTap = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.ProfileTap>(Unit)
            .map { coordinator.toProfileScreen() }
    }

    private val playerStarted = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.PlayerStarted>()
            .doOnNext { coordinator.onPlayerStarted() }
            .ignoreElements()
    }

    private val chatTapAction = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.ChatTapAction>()
            .doOnNext { todayAnalytics.analytics.onEvent(TodayChatAction(it.tag, it.action)) }
            .map<Action> {
                // Registered users have the tapped url handled directly. Everyone else is sent
                // through onboarding with the action kept for later.
                if (state().isUserRegistered) {
                    handleChatUrlTap(url = it.action, onProfile = { coordinator.toProfileScreen() })
                } else {
                    // Navigation runs as a side effect inside map, before OpenChatOnboarding is
                    // emitted.
                    coordinator.toOnboarding(isAssignCoach = false)
                    OpenChatOnboarding(action = it.action)
                }
            }
    }

    private val itemTap = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.ForMeItemClick>()
            .map { action ->
                todayAnalytics.analytics.onEvent(
                    ForMeItem(
                        type = action.type.name.lowercase(),
                        name = action.name
                    )
                )
                // The event's type is the enum constant name in lower case. The player is then
                // closed, flagged by whether the item was the main meditation.
                ClosePlayerAction(action.isMainMeditation)
            }
    }

    private val onWebContentScreenViewed = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.WebContentScreenView>()
            .doOnNext { coordinator.goWebContent(it.url, it.screenViewEvent) }
            .ignoreElements()
    }

    private val onWebContentCloseTap = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.OnWebContentCloseTap>()
            .doOnNext {
                // The close is logged before navigating back.
                todayAnalytics.analytics.onEvent(
                    CloseButtonTapEvent(it.closeButtonTapEvent.screenName)
                )
            }
            .doOnNext { coordinator.onBack() }
            .ignoreElements()
    }

    private val onChatLoaderFinished = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.ChatOnboardingLoaderFinished>()
            .doOnNext { todayAnalytics.analytics.onEvent(ChatOnboardingScreenInitializationEvent) }
            .map<Action> {
                // Navigation happens first, then the user is flagged with UpdateUser(true).
                coordinator.goChatOnboarding()
                AppAction.UpdateUser(true)
            }
    }

    private val onChatOnboardingPageSelected = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.ChatOnboardingSelectPage>()
            .doOnNext {
                // Only page ids "0", "1" and "2" are valid; any other id throws inside doOnNext
                // and raises an error in this handler's stream.
                val analyticsEvent = when (it.id) {
                    "0" -> ChatOnboardingCrisisSupport
                    "1" -> ChatOnboardingEnhanced
                    "2" -> ChatOnboardingPrivacy
                    else -> error("illegal page selection index")
                }
                todayAnalytics.analytics.onEvent(analyticsEvent)
            }
            .ignoreElements()
    }

    private val onChatLoaderStarted = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.ChatOnboardingStartClick>()
            .doOnNext { todayAnalytics.analytics.onEvent(ChatOnboardingOpenEvent) }
            .ignoreElements()
    }

    private val chatOnbCoachMatchTap = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.ChatOnboardingCoachMatchTap>()
            .doOnNext {
                // Same id rule as page selection: "0" to "2" map to coach-match events, and
                // anything else throws.
                val analyticsEvent = when (it.id) {
                    "0" -> ChatOnboardingCoachMatchCrisis
                    "1" -> ChatOnboardingCoachMatchEnhanced
                    "2" -> ChatOnboardingCoachMatchPrivacy
                    else -> error("illegal page selection index")
                }
                todayAnalytics.analytics.onEvent(analyticsEvent)
            }
            .ignoreElements()
    }

    private val onChatOnboardingPageClosed = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.ChatOnboardingScreenClose>()
            .takeUnless { state().isUserRegistered }
            .doOnNext { todayAnalytics.analytics.onEvent(CloseButtonTapEvent("null")) }
            .map { coordinator.onBack() }
    }

    private val chatOnbScreenClose = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.CloseChatOnboarding>()
            .retryWhen { it.delay(1.seconds) }
            .switchMap {
                PreAppScreenEvent.updateChatOnbAbuseStage("finished").asStream()
            }
    }

    private val chatPushOpened = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.ChatPushOpen>()
            .retryWhen { it.delay(1.seconds) }
            .switchMap {
                PreAppScreenEvent.chatPushOpen().asStream()
            }
    }

    /**
     * take(1) handles only the first RegisterUser for this subscription; later ones are ignored.
     * The loader is hidden when today data is already present.
     */
    private val registerUser = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.RegisterUser>()
            .take(1)
            .hideLoaderWhile(
                showLoading = { AppAction.LoadingState },
                closeLoading = { AppAction.LoadedTodayState },
                hideWhen = {
                    state().selfHelpPlanState.todayState is TodayContent.Data
                }
            )
            .map {
                // Any result other than Success navigates back and emits None.
                when (it.state) {
                    RegistrationState.Success -> AppAction.UserRegistered
                    else -> coordinator.onBack().run { AppAction.None }
                }
            }
    }

    private val giftBannerTap = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.SpecialGiftBannerTap>()
            .switchMap {
                // A null user or a missing campaign name throws. The discount is the default
                // percentage-off entity as a string.
                state().user!!.specialGift.run {
                    ForMeEvent.giftTap(
                        campaignName = deals.campaignName ?: error("no special gift deals"),
                        discount = deals.meta.discountInfo.percentageOff.getDefaultEntity().toString()
                    ).asStream()
                }
            }
    }

    /**
     * Only the first UserUpdated is considered. After a 1 s debounce the prerequisites are checked
     * against the state at that moment, so the dialog opens at most once per subscription.
     */
    private val showSpecialGiftDialog = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.UserUpdated>()
            .asStream()
            .take(1)
            .debounce(1.seconds)
            .filter { prerequisiteSpecialGiftDialog(state()) }
            .switchMap {
                // Same gift requirements as the banner tap: a user must exist and the deals must
                // have a campaign name, or this throws.
                state().user!!.specialGift.run {
                    ForMeEvent.giftView(
                        campaignName = deals.campaignName ?: error("no special gift deals"),
                        discount = deals.meta.discountInfo.percentageOff.getDefaultEntity().toString()
                    )
                        .asStream()
                        .map { coordinator.toSpecialGiftDialog() }
                }
         }
    }

    private val specialGiftCloseTap = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.SpecialGiftDialogCloseTapped>()
            .switchMap {
                state().user!!.specialGift.run {
                    ForMeEvent.giftDismiss(
                        campaignName = deals.campaignName ?: error("no special gift deals"),
                        discount = deals.meta.discountInfo.percentageOff.getDefaultEntity().toString()
                    ).asStream()
                }
            }
    }

    private val specialGiftOpenTap = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.SpecialGiftOpenTapped>()
            .map {
                todayAnalytics.analytics.onEvent(GiftOpenTapEvent)
                // The open tap logs the event and dismisses the purchase flow.
                PurchaseEvent.PurchaseDismissRequested
            }
    }

    private val specialDeepLink = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.SpecialGiftDeepLink>()
            .doOnNext {
                state().user!!.specialGift.run {
                    ForMeEvent.giftTap(
                        campaignName = deals.campaignName ?: error("no special gift deals"),
                        discount = deals.meta.discountInfo.percentageOff.getDefaultEntity().toString()
                    )
                }
            }
            .map { PurchaseEvent.PurchaseRequested() }
    }

    /**
     * Unlike the dialog, every qualifying UserUpdated logs a banner view and emits
     * ToggleSpecialGiftBanner.
     */
    private val specialOn3 = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.UserUpdated>()
            .asStream()
            .filter { prerequireToggleSpecialGiftBanner(state()) }
            .switchMap {
                state().user!!.specialGift.run {
                    ForMeEvent.giftBannerView(
                        campaignName = deals.campaignName ?: error("no special gift deals"),
                        discount = deals.meta.discountInfo.percentageOff.getDefaultEntity().toString()
                    )
                        .asStream()
                        .map { AppAction.ToggleSpecialGiftBanner }
                }
            }
    }

    /**
     * Every condition must hold: both feature-panel flags set, purchase dismissed, a Panel banner
     * present, and a paid user whose gift has a type.
     */
    private fun prerequisiteSpecialGiftDialog(state: ApplicationState): Boolean {
        return with(state) {
            disableFeaturePanel.specialGift &&
                    purchaseState is PurchaseState.PurchaseDismiss &&
                    showFeaturePanel.specialGift &&
                    forMe.bannerStates.any { it.type == CTAType.Panel } &&
                    user != null &&
                    user!!.isPaidUser && user!!.specialGift.type != null
        }
    }

    private val specialOnEffect = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<EffectAction>()
            .map {
                // The message is read with !!, so an effect error without a message throws here. A
                // message containing errorHashcode reopens demo breath. Any other message requests
                // a purchase that carries the current demo-breath flag.
                if (it.throwable.message!!.contains(errorHashcode)) {
                    OpenDemoBreathAction(true)
                } else
                    RequestPurchase(loadDemoBreath = state().selfHelpPlanState.openDemoBreathState.shouldOpen)
            }
    }

    /**
     * Only purchase requests flagged loadDemoBreath emit OpenDemoBreathAction(false); unflagged
     * ones produce nothing here.
     */
    private val specialOn1 = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.RequestPurchase>()
            .map { it.loadDemoBreath }
            .filter { it }
            .map {
                AppAction.OpenDemoBreathAction(false)
            }
    }

    /**
     * Finishing a meditation whose source is DemoBreath opens the purchase screen.
     */
    private val specialOn2 = { actions: ActionStream<Action>, state: () -> ApplicationState ->
        actions.with(state).filterOfType<AppAction.MeditationDone>()
            .filter { it.source == MeditationSource.DemoBreath }
            .map { AppAction.OpenPurchaseScreenAction }
    }

    /**
     * Each handler receives the same action stream and state getter.
     */
    override val handlers =
        listOf(
            loadContentForToday,
            todayScreenViewed,
            itemTap,
            profileTap,
            playerStarted,
            chatTapAction,
            registerUser,
            chatOnbCoachMatchTap,
            chatOnbScreenClose,
            chatPushOpened,
            autoNavigate,
            onChatOnboardingPageSelected,
            onChatOnboardingPageClosed,
            onChatLoaderFinished,
            onChatLoaderStarted,
            observeFlowTopic,
            overrideMissMyExData,
            loadChatData,
            observeSubscriptionState,
            observeUser,
            fetchSubTaskConfig,
            onWebContentScreenViewed,
            onWebContentCloseTap,
            giftBannerTap,
            showSpecialGiftDialog,
            specialGiftCloseTap,
            specialGiftOpenTap,
            specialOnEffect,
            specialOn1,
            specialOn2,
            specialDeepLink,
            specialOn3
        )
}
