/*
 * Combines the feature reducers into one root reducer over ApplicationState. invoke checks the
 * runtime type of each incoming action and hands the matching slice of the state, together with
 * the action, to that feature's reducer. It then puts the result back with copy and leaves every
 * other slice as it was. Each action changes at most one slice, and no feature reducer sees
 * another feature's state. The reducers come in through the constructor, and the class keeps
 * nothing between calls.
 */
package com.jalvivo.bettermeditation.redux

import com.jalvivo.bettermeditation.affirmation.redux.AffirmationReducer
import com.jalvivo.bettermeditation.breathing.redux.BreathingReducer
import com.jalvivo.bettermeditation.cache.redux.CacheReducer
import com.jalvivo.bettermeditation.discovery.redux.DiscoveryReducer
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaReducer
import com.jalvivo.bettermeditation.moodtracker.redux.MoodTrackerReducer
import com.jalvivo.bettermeditation.plan.redux.PlanReducer
import com.jalvivo.bettermeditation.presentation.common.navigation.redux.NavigationReducer
import com.jalvivo.bettermeditation.presentation.personaldata.DataCollectionStateReducer
import com.jalvivo.bettermeditation.presentation.player.redux.PlayerReducer
import com.jalvivo.bettermeditation.presentation.purchase.redux.PurchaseReducer
import com.jalvivo.bettermeditation.presentation.remoteconfig.redux.ConfigReducer
import com.jalvivo.bettermeditation.presentation.screens.emailauth.redux.EmailAuthReducer
import com.jalvivo.bettermeditation.presentation.screens.onboarding.redux.OnboardingReducer
import com.jalvivo.bettermeditation.presentation.screens.sounds.redux.SoundsReducer
import com.jalvivo.bettermeditation.presentation.trackingconsent.ConsentReducer
import com.jalvivo.bettermeditation.presentation.trackingconsent.TrackingSystemReducer
import com.jalvivo.bettermeditation.promocode.redux.PromocodeReducer
import com.jalvivo.bettermeditation.rainbowzen.redux.RainbowZenReducer
import com.jalvivo.bettermeditation.reminder.redux.ReminderReducer
import com.jalvivo.bettermeditation.redux.connectivity.ConnectivityReducer
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.ShortcutState
import com.jalvivo.bettermeditation.sleep.redux.SleepReducer
import com.jalvivo.bettermeditation.user.redux.UserReducer
import com.jalvivo.bettermeditation.utils.flow.redux.FlowTopicReducer
import com.jalvivo.bettermeditation.utils.shortcut.redux.ShortcutReducer
import app.redux.action.Action
import app.redux.action.AffirmationAction
import app.redux.action.AnalyticsAction
import app.redux.action.AppAction
import app.redux.action.BreathingAction
import app.redux.action.CacheActions
import app.redux.action.ConsentAction
import app.redux.action.CourseAction
import app.redux.action.DeepLinkAction
import app.redux.action.EmailAuthAction
import app.redux.action.EmptyEventD
import app.redux.action.FlowTopicAction
import app.redux.action.HomeAction
import app.redux.action.MagicLevelEvent
import app.redux.action.MoodActions
import app.redux.action.OnboardingAction
import app.redux.action.PlayerAction
import app.redux.action.PromocodeEvent
import app.redux.action.PurchaseEvent
import app.redux.action.PurchaseLifecycleEvent
import app.redux.action.ReminderAction
import app.redux.action.RemoteConfigState
import app.redux.action.ShortcutAction
import app.redux.action.SleepAction
import app.redux.action.SoundAction
import app.redux.action.UserStatusAction

/**
 * The reducers are kept as private fields and used only inside invoke. No state is stored between
 * dispatches, so one instance can serve any number of them.
 */
class AppReducer(
    private val playerReducer: PlayerReducer,
    private val sleepReducer: SleepReducer,
    private val soundReducer: SoundsReducer,
    private val navigationReducer: NavigationReducer,
    private val todayReducer: PlanReducer,
    private val emailAuthReducer: EmailAuthReducer,
    private val onboardingReducer: OnboardingReducer,
    private val purchaseReducer: PurchaseReducer,
    private val configReducer: ConfigReducer,
    private val breathingReducer: BreathingReducer,
    private val discoveryReducer: DiscoveryReducer,
    private val userReducer: UserReducer,
    private val shortcutReducer: ShortcutReducer,
    private val flowTopicReducer: FlowTopicReducer,
    private val syvoTiaReducer: SyvoTiaReducer,
    private val rainbowZenReducer: RainbowZenReducer,
    private val affirmationReducer: AffirmationReducer,
    private val moodTrackerReducer: MoodTrackerReducer,
    private val reminderReducer: ReminderReducer,
    private val cacheReducer: CacheReducer,
    private val connectivityReducer: ConnectivityReducer,
    private val promocodeReducer: PromocodeReducer,
    private val trackingConsentReducer: ConsentReducer,
    private val personalDataReducer: DataCollectionStateReducer,
    private val trackingAnalyticsSystemInitReducer: TrackingSystemReducer
) : Reducer {

    /**
     * Returns a new ApplicationState for a known action type, or the same instance it received
     * when no branch matches. Branch order matters because when takes the first is-check that
     * matches. An action that implemented both PlayerAction and SleepAction would reach only
     * playerReducer.
     */
    override fun invoke(state: ApplicationState, action: Action): ApplicationState {
        // Starting from the incoming state means an unmatched action returns that state untouched,
        // not a rebuilt copy.
        var newState = state
        // This when is used as a statement with no else branch, so an action of any other type
        // changes nothing here.
        when (action) {
            is PlayerAction -> {
                // The player slice goes through reduce rather than invoke. Either way only
                // playerState is replaced, and every other field of the copy keeps its old value.
                newState = newState.copy(
                    playerState = playerReducer.reduce(newState.playerState, action)
                )
            }
            is SleepAction -> {
                newState = newState.copy(
                    sleepState = sleepReducer.invoke(newState.sleepState, action)
                )
            }
            is SoundAction -> {
                newState = newState.copy(
                    soundState = soundReducer.invoke(newState.soundState, action)
                )
            }
            is AppAction -> {
                // AppAction is routed only to the today slice through the PlanReducer, so in this
                // method it affects no other slice.
                newState = newState.copy(
                    todayState = todayReducer.invoke(newState.todayState, action)
                )
            }
            is DeepLinkAction -> {
                // DeepLinkAction is the only action type that reaches the navigation reducer from
                // this method.
                newState = newState.copy(
                    navigationState = navigationReducer.invoke(newState.navigationState, action)
                )
            }
            is EmailAuthAction -> {
                newState = newState.copy(
                    emailAuthState = emailAuthReducer.invoke(newState.emailAuthState, action)
                )
            }
            is OnboardingAction -> {
                newState = newState.copy(
                    onboardingState = onboardingReducer.invoke(newState.onboardingState, action)
                )
            }
            is PurchaseEvent -> {
                newState = newState.copy(
                    purchaseState = purchaseReducer.invoke(newState.purchaseState, action)
                )
            }
            is RemoteConfigState -> {
                newState = newState.copy(
                    configState = configReducer.invoke(newState.configState, action)
                )
            }
            is BreathingAction -> {
                newState = newState.copy(
                    breathingState = breathingReducer.invoke(newState.breathingState, action)
                )
            }
            is CourseAction -> {
                // discoveryReducer is called with function syntax, which uses its invoke operator,
                // like the explicit invoke calls in other branches.
                newState = newState.copy(
                    discoveryState = discoveryReducer(newState.discoveryState, action)
                )
            }
            is UserStatusAction -> {
                newState = newState.copy(
                    userState = userReducer.reduce(newState.userState, action)
                )
            }
            is ShortcutAction -> {
                // This slice is handled inline instead of by a reducer. UpdateShortcutAvailability
                // with enabled = true yields ShortcutState(true). Any other ShortcutAction keeps
                // the current shortcutState, so the copy changes nothing.
                newState = newState.copy(
                    shortcutState = when (action) {
                        is ShortcutAction.UpdateShortcutAvailability -> ShortcutState(action.enabled)
                        else -> newState.shortcutState
                    }
                )
            }
            is FlowTopicAction -> {
                newState = newState.copy(
                    flowTopicState = flowTopicReducer.invoke(newState.flowTopicState, action)
                )
            }
            is HomeAction -> {
                // HomeAction updates only syvoTiaState, and it is reduced with function-call
                // syntax.
                newState = newState.copy(
                    syvoTiaState = syvoTiaReducer(newState.syvoTiaState, action)
                )
            }
            is MagicLevelEvent -> {
                newState = newState.copy(
                    rainbowZenState = rainbowZenReducer.reduce(newState.rainbowZenState, action)
                )
            }
            is AffirmationAction -> {
                newState = newState.copy(
                    affirmationState = affirmationReducer(newState.affirmationState, action)
                )
            }
            is MoodActions -> {
                newState = newState.copy(
                    moodTrackerState = moodTrackerReducer.invoke(newState.moodTrackerState, action)
                )
            }
            is ReminderAction -> {
                newState = newState.copy(
                    reminderState = reminderReducer.reduce(newState.reminderState, action)
                )
            }
            is CacheActions -> {
                newState = newState.copy(
                    cacheState = cacheReducer.invoke(newState.cacheState, action)
                )
            }
            is PurchaseLifecycleEvent -> {
                // PurchaseLifecycleEvent is routed to connectivityState, not purchaseState. The
                // PurchaseEvent branch above is what changes the purchase slice.
                newState = newState.copy(
                    connectivityState = connectivityReducer.invoke(newState.connectivityState, action)
                )
            }
            is PromocodeEvent -> {
                newState = newState.copy(
                    promocodeState = promocodeReducer.invoke(newState.promocodeState, action)
                )
            }
            is ConsentAction -> {
                newState = newState.copy(
                    trackingConsentState = trackingConsentReducer.invoke(newState.trackingConsentState, action)
                )
            }
            is EmptyEventD -> {
                // EmptyEventD drives the personal data collection slice through
                // DataCollectionStateReducer and touches nothing else.
                newState = newState.copy(
                    personalDataState = personalDataReducer.invoke(newState.personalDataState, action)
                )
            }
            is AnalyticsAction -> {
                // AnalyticsAction updates only the init state of the tracking system. Consent
                // itself is held in trackingConsentState and is changed by the ConsentAction
                // branch.
                newState = newState.copy(
                    trackingAnalyticsInitState = trackingAnalyticsSystemInitReducer.reduce(
                        newState.trackingAnalyticsInitState,
                        action
                    )
                )
            }
        }

        // At most one slice differs from the input, so callers that compare slices can rely on
        // untouched ones keeping their old values.
        return newState
    }
}
