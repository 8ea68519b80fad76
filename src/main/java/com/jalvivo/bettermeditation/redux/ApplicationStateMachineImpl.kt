/*
 * Builds one redux store out of an action stream, an initial state, a reducer and every feature's
 * middleware functions. It exposes the store's states and one-off effects as RxJava Flowables.
 * Actions sent through dispatch go to actionDispatcher, whose actions stream is also the store's
 * input. Each middleware reads that stream together with a getter for the current state and
 * returns more actions. The store's output is shared once and mapped into per-feature state
 * streams, while effects are filtered by type from eventDispatcher's subject. Property
 * initializers run in the order they are declared, so actions and middlewares must come before
 * store, and store must come before every projection.
 */
package com.jalvivo.bettermeditation.redux

import app.redux.action.Action
import action.ActionDispatcher
import action.ActionSource
import action.ActionStreams
import com.dranolio.rxredux.ObservableReduxStore
import com.jalvivo.bettermeditation.affirmation.redux.AffirmationMiddleware
import com.jalvivo.bettermeditation.breathing.redux.BreathingMiddleware
import com.jalvivo.bettermeditation.cache.redux.CacheMiddleware
import com.jalvivo.bettermeditation.discovery.redux.DiscoveryMiddleware
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaMiddleware
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaDownloadMiddleware
import com.jalvivo.bettermeditation.moodtracker.redux.MoodTrackerMiddleware
import com.jalvivo.bettermeditation.plan.redux.TodayMiddleware
import com.jalvivo.bettermeditation.presentation.common.navigation.redux.NavigationMiddleware
import com.jalvivo.bettermeditation.presentation.notifications.redux.NotificationMiddleware
import com.jalvivo.bettermeditation.presentation.personaldata.DataCollectionMiddleware
import com.jalvivo.bettermeditation.presentation.player.redux.PlayerMiddleware
import com.jalvivo.bettermeditation.presentation.purchase.redux.PurchaseMiddleware
import com.jalvivo.bettermeditation.presentation.remoteconfig.redux.ConfigMiddleware
import com.jalvivo.bettermeditation.presentation.screens.emailauth.redux.EmailAuthMiddleware
import com.jalvivo.bettermeditation.presentation.screens.onboarding.redux.OnboardingMiddleware
import com.jalvivo.bettermeditation.presentation.screens.sounds.redux.SoundMiddleware
import com.jalvivo.bettermeditation.presentation.trackingconsent.TrackingConsentMiddleware
import com.jalvivo.bettermeditation.profile.screen.feedback.redux.FeedbackMiddleware
import com.jalvivo.bettermeditation.profile.screen.profile.redux.DataDeletionMiddleware
import com.jalvivo.bettermeditation.profile.screen.profile.redux.PrivacyChoicesMiddleware
import com.jalvivo.bettermeditation.profile.screen.profile.redux.ProfileMiddleware
import com.jalvivo.bettermeditation.promocode.redux.PromocodeMiddleware
import com.jalvivo.bettermeditation.rainbowzen.redux.RainbowZenMiddleware
import com.jalvivo.bettermeditation.redux.connectivity.ConnectivityMiddleware
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.toTrackingSystemState
import com.jalvivo.bettermeditation.reminder.redux.ReminderMiddleware
import com.jalvivo.bettermeditation.sdkmanagement.onesignal.OneSignalAnalyticsMiddleware
import com.jalvivo.bettermeditation.sdkmanagement.redux.OneTrustMiddleware
import com.jalvivo.bettermeditation.sleep.redux.SleepMiddleware
import com.jalvivo.bettermeditation.user.redux.UserMiddleware
import com.jalvivo.bettermeditation.utils.flow.redux.FlowTopicMiddleware
import com.jalvivo.bettermeditation.utils.shortcut.redux.ShortcutMiddleware
import effect.BreathEffect
import effect.DialogEffect
import effect.EmptyEffect
import effect.FreeTrialEffect
import effect.MessageEffect
import effect.SyvoTiaEffect
import effect.ReminderEffect
import effect.TooltipEffect
import io.reactivex.BackpressureStrategy.BUFFER
import io.reactivex.Observable

/**
 * Most constructor parameters are not kept as properties. They are only read by the property
 * initializers below, so only actionDispatcher stays available after construction.
 */
class ApplicationStateMachineImpl(
    initialState: ApplicationState,
    sleepMiddleware: SleepMiddleware,
    playerMiddleware: PlayerMiddleware,
    soundMiddleware: SoundMiddleware,
    navigationMiddleware: NavigationMiddleware,
    todayMiddleware: TodayMiddleware,
    emailAuthMiddleware: EmailAuthMiddleware,
    onboardingMiddleware: OnboardingMiddleware,
    purchaseMiddleware: PurchaseMiddleware,
    configMiddleware: ConfigMiddleware,
    breathingMiddleware: BreathingMiddleware,
    userMiddleware: UserMiddleware,
    shortcutMiddleware: ShortcutMiddleware,
    profileMiddleware: ProfileMiddleware,
    feedbackMiddleware: FeedbackMiddleware,
    flowTopicMiddleware: FlowTopicMiddleware,
    syvoTiaMiddleware: SyvoTiaMiddleware,
    syvoTiaDebugMiddleware: com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaDebugMiddleware,
    syvoTiaDownloadMiddleware: SyvoTiaDownloadMiddleware,
    discoveryMiddleware: DiscoveryMiddleware,
    rainbowZenMiddleware: RainbowZenMiddleware,
    affirmationMiddleware: AffirmationMiddleware,
    notificationMiddleware: NotificationMiddleware,
    moodTrackerMiddleware: MoodTrackerMiddleware,
    reminderMiddleware: ReminderMiddleware,
    cacheMiddleware: CacheMiddleware,
    connectivityMiddleware: ConnectivityMiddleware,
    reducer: Reducer,
    eventDispatcher: ActionSource,
    promocodeMiddleware: PromocodeMiddleware,
    oneSignalAnalyticsMiddleware: OneSignalAnalyticsMiddleware,
    trackingConsentMiddleware: TrackingConsentMiddleware,
    privacyChoicesMiddleware: PrivacyChoicesMiddleware,
    oneTrustMiddleware: OneTrustMiddleware,
    dataCollectionMiddleware: DataCollectionMiddleware,
    dataDeletionMiddleware: DataDeletionMiddleware,
    private val actionDispatcher: ActionDispatcher,
) : ActionStreams {

    // This is the same stream object that dispatch below writes into through actionDispatcher. It
    // must be initialized before store, which takes it as its first argument.
    private val actions = actionDispatcher.actions

    // Forwards the action unchanged to the dispatcher. It does not call the store or the reducer
    // directly, so what reaches them depends on actionDispatcher.actions.
    override fun dispatch(action: Action) {
        actionDispatcher.dispatch(action)
    }

    // Starts from a typed empty list so that every plus call is checked against the middleware
    // function type. A collection operand adds all of its elements, and a single function would be
    // appended as one element. The resulting order follows these calls. Each entry receives the
    // action stream and a getter for the current state, and returns the actions it produces.
    private val middlewares = emptyList<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>>()
        .plus(sleepMiddleware.effects)
        .plus(playerMiddleware.middlewares)
        .plus(soundMiddleware.effects)
        .plus(navigationMiddleware.effects)
        .plus(todayMiddleware.handlers)
        .plus(emailAuthMiddleware.effects)
        .plus(onboardingMiddleware.effects)
        .plus(purchaseMiddleware.effects)
        .plus(configMiddleware.middlewares)
        .plus(breathingMiddleware.middlewares)
        .plus(userMiddleware.sideEffects)
        .plus(shortcutMiddleware.effects)
        .plus(profileMiddleware.middlewares)
        .plus(feedbackMiddleware.effects)
        .plus(flowTopicMiddleware.middlewares)
        .plus(syvoTiaMiddleware.middlewares)
        .plus(syvoTiaDebugMiddleware.middlewares)
        .plus(syvoTiaDownloadMiddleware.middlewares)
        .plus(discoveryMiddleware.sideEffects)
        .plus(affirmationMiddleware.effects)
        .plus(notificationMiddleware.middlewares)
        .plus(rainbowZenMiddleware.effects)
        .plus(reminderMiddleware.middlewares)
        .plus(moodTrackerMiddleware.actionHandlers)
        .plus(cacheMiddleware.middlewares)
        .plus(promocodeMiddleware.middlewares)
        .plus(connectivityMiddleware.middlewares)
        .plus(oneSignalAnalyticsMiddleware.effect)
        .plus(trackingConsentMiddleware.effects)
        .plus(privacyChoicesMiddleware.effects)
        .plus(oneTrustMiddleware.effects)
        .plus(dataCollectionMiddleware.effects)
        .plus(dataDeletionMiddleware.middlewares)

    // share() makes every projection below use one upstream subscription to the store. Without it,
    // each subscriber would build its own store pipeline with its own copy of the state. When all
    // subscribers are gone the connection is dropped, and the next subscriber connects again.
    private val store = ObservableReduxStore(
        actions,
        initialState,
        middlewares,
        reducer
    ).share()

    // BUFFER keeps every emitted state in an unbounded buffer until downstream requests it, so
    // slow consumers never lose states. The cost is that memory grows while they lag.
    override val stateFlowable = store.toFlowable(BUFFER).share()

    // Returns the same shared Flowable as stateFlowable. No work starts until something subscribes
    // to it, because that first subscription connects the shared store.
    override fun startStateMachine() = stateFlowable

    // map projects every store emission, so a sub-state stream emits again even when only another
    // feature's part of the state changed. Subscribers that need to react only to real changes
    // must filter for themselves.
    private val sleepStateFlowable = store.map { it.sleepState }.toFlowable(BUFFER).share()

    override val playerStateFlowable = store.map { it.playerState }.toFlowable(BUFFER).share()

    private val soundStateFlowable = store.map { it.soundState }.toFlowable(BUFFER).share()

    override val emailAuthFlowable = store.map { it.emailAuthState }.toFlowable(BUFFER).share()

    private val onboardingFlowable = store.map { it.onboardingState }.toFlowable(BUFFER).share()

    override val navigationStateFlowable = store.map { it.navigationState }.toFlowable(BUFFER).share()

    private val todayStateFlowable = store.map { it.todayState }.toFlowable(BUFFER).share()

    override val purchaseStateFlowable = store.map { it.purchaseState }.toFlowable(BUFFER).share()

    private val configStateFlowable = store.map { it.configState }.toFlowable(BUFFER).share()

    override val breathingStateFlowable = store.map { it.breathingState }.toFlowable(BUFFER).share()

    private val discoveryStateFlowable = store.map { it.discoveryState }.toFlowable(BUFFER).share()

    override val userStateFlowable = store.map { it.userState }.toFlowable(BUFFER).share()

    override val syvoTiaStateFlowable = store.map { it.syvoTiaState }.toFlowable(BUFFER).share()

    // Effects are not taken from the store's output. They are filtered by class from
    // eventDispatcher's actionSubject. They have no share(), so each subscriber subscribes to the
    // subject separately, and with a plain subject they would only see effects emitted after that
    // subscription.
    override val messageEffects = eventDispatcher.actionSubject.ofType(MessageEffect::class.java).toFlowable(BUFFER)

    override val rainbowZenFlowable = store.map { it.rainbowZenState }.toFlowable(BUFFER).share()

    // replay(1).autoConnect() subscribes upstream on first use and keeps that subscription
    // afterwards. It replays only the latest state to late subscribers.
    override val moodTrackerStateFlowable = store.map { it.moodTrackerState }.toFlowable(BUFFER).share().replay(1).autoConnect()

    // Because autoConnect keeps its connection, reading this stream or the mood tracker stream
    // once leaves the shared store with at least one permanent subscriber. From then on, the
    // share() calls below this point stay connected even after every other subscriber leaves.
    override val promocodeStateFlowable = store.map { it.promocodeState }.toFlowable(BUFFER).share().replay(1).autoConnect()

    override val tooltipEffects = eventDispatcher.actionSubject.ofType(TooltipEffect::class.java).toFlowable(BUFFER)

    override val breathEffects = eventDispatcher.actionSubject.ofType(BreathEffect::class.java).toFlowable(BUFFER)

    override val syvoTiaEffects = eventDispatcher.actionSubject.ofType(SyvoTiaEffect::class.java).toFlowable(BUFFER)

    override val freeTrialEffects = eventDispatcher.actionSubject.ofType(FreeTrialEffect::class.java).toFlowable(BUFFER)

    override val reminderEffects = eventDispatcher.actionSubject.ofType(ReminderEffect::class.java).toFlowable(BUFFER)

    // Follows the same pattern as the other sub-state streams. Without replay, a new subscriber
    // gets no current value and waits until the next store emission.
    override val reminderStateFlowable = store.map { it.reminderState }.toFlowable(BUFFER).share()

    private val cacheStateFlowable = store.map { it.cacheState }.toFlowable(BUFFER).share()

    override val emptyEffects = eventDispatcher.actionSubject.ofType(EmptyEffect::class.java).toFlowable(BUFFER)

    // Runs toTrackingSystemState on the whole ApplicationState for every emission. Any field that
    // conversion reads is therefore derived from one consistent snapshot of the state.
    override val trackingSystemStateFlowable = store.map { it.toTrackingSystemState() }.toFlowable(BUFFER).share()

    // This is the last of the type-filtered effect streams. Adding a new effect type means adding
    // another ofType filter like this one on the same subject.
    override val dialogEffects = eventDispatcher.actionSubject.ofType(DialogEffect::class.java).toFlowable(BUFFER)
}
