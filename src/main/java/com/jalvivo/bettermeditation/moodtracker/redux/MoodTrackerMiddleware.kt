package com.jalvivo.bettermeditation.moodtracker.redux

import action.ActionSource
import action.Middleware
import app.time2.TimeProvider
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.GetMoodCountUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.HasMoodDataUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.HasMoodHistoryUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetMoodNotesEnabledUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetReminderEnabledUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetReminderTimeUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SkipMoodNoteUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodNoteUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodOptionUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.SafeScreenConfigLoader
import com.jalvivo.bettermeditation.moodtracker.debug.MoodTrackerDebugMiddleware
import com.jalvivo.bettermeditation.moodtracker.deeplinks.MoodTrackerDeepLink
import com.jalvivo.bettermeditation.moodtracker.navigation.MoodTrackerNavigator
import tooltip.TooltipEventCreator
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.MoodActions
import app.redux.action.RemoteConfigState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

/**
 * Middleware for the mood tracker. Its handlers are assembled once, at construction, into
 * actionHandlers, in this order: debugMiddleware's handlers, then the five reminder effects from
 * reminderMiddleware, then this class's own handlers. Each of its own handlers is bound to its
 * action type through on. reminderMiddleware and
 * debugMiddleware are plain constructor parameters, not properties, so only the handlers read here
 * are kept. List + builds a new list, so later changes to either source list are not seen here. A
 * new handler has to be added to one of these lists, because a member function left out is never
 * reached through actionHandlers.
 */
class MoodTrackerMiddleware internal constructor(
    internal val coordinator: MoodTrackerNavigator,
    internal val timeProvider: TimeProvider,
    internal val analytics: MoodTrackerAnalytics,
    internal val getMoodsUseCase: GetMoodCountUseCase,
    internal val updateMoodOptionUseCase: UpdateMoodOptionUseCase,
    internal val updateMoodNoteUseCase: UpdateMoodNoteUseCase,
    internal val skipMoodNoteUseCase: SkipMoodNoteUseCase,
    internal val getMoodTrackerConfigUseCase: SafeScreenConfigLoader,
    internal val getOnboardingCompleteUseCase: HasMoodDataUseCase,
    internal val setOnboardingCompleteUseCase: SetMoodNotesEnabledUseCase,
    internal val eventDispatcher: ActionSource,
    internal val tooltipEventCreator: TooltipEventCreator,
    internal val saveFirstOpenTimeUseCase: SetReminderTimeUseCase,
    internal val getFirstInteractionCompleteUseCase: HasMoodHistoryUseCase,
    internal val setFirstInteractionCompleteUseCase: SetReminderEnabledUseCase,
    reminderMiddleware: MoodReminderMiddleware,
    debugMiddleware: MoodTrackerDebugMiddleware,
) : Middleware {

    // Debug effects come first, followed by the reminder effects and then the mood tracker's own effects.
    internal val actionHandlers: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> =
        debugMiddleware.middlewares + listOf(
            reminderMiddleware.onSplashEffect,
            reminderMiddleware.openReminderEffect,
            reminderMiddleware.onReminderCloseButtonClick,
            reminderMiddleware.reminderTimeRequestEffect,
            reminderMiddleware.onReminderTimeLoaded,
        ) + listOf(
            updateTodayMoodEffect(),
            on<MoodActions.OpenMoodTrackerScreen> { action, state -> openMoodTracker(this, state, action) },
            // The mood link (the mood reminder's notification) opens the tracker through the coordinator.
            on<DeepLinkAction.HandleDeepLink> { action, _ ->
                (action.deepLink as? MoodTrackerDeepLink)?.let { handleMoodTrackerDeepLink(this, it) }
            },
            // The loaded remote config's mood-tracker variant, which decides whether the plan offers the tracker.
            on<RemoteConfigState.RemoteConfigsLoaded> { _, _ -> MoodTrackerConfigUpdater(this@MoodTrackerMiddleware).execute(this) },
            on<MoodActions.OnScreenStart> { action, state -> MoodTrackerScreenStartHandler(this@MoodTrackerMiddleware, state)(this, action) },
            on<MoodActions.MoodOptionCheck> { action, state -> MoodOptionCheckHandler(this@MoodTrackerMiddleware, state)(this, action) },
            on<MoodActions.UpdateMoodOption> { action, state -> UpdateMoodOptionHandler(this@MoodTrackerMiddleware, state)(this, action) },
            on<MoodActions.UpdateMoodNote> { action, state -> UpdateMoodNoteEffect(this@MoodTrackerMiddleware, state)(this, action) },
            on<MoodActions.OnSkipClicked> { action, state -> SkipMoodNoteEffect(state, this@MoodTrackerMiddleware)(this, action) },
            on<MoodActions.OnNoteClicked> { action, state -> OnNoteClickedEffect(state, this@MoodTrackerMiddleware)(this, action) },
            on<MoodActions.UpdateMoodsState> { action, state -> UpdateMoodsTooltipEffect(state, this@MoodTrackerMiddleware)(this, action) },
            on<MoodActions.OnSelectTab> { action, _ -> OnSelectTabEffect(this@MoodTrackerMiddleware)(this, action) },
            on<MoodActions.OnEditNoteClicked> { action, state -> OnEditNoteClickedEffect(state, this@MoodTrackerMiddleware)(this, action) },
            on<MoodActions.TooltipTap> { action, state -> TooltipTapEffect(this@MoodTrackerMiddleware, state)(this, action) },
            // The moods are (re)loaded after the screen view and after a saved mood, as UpdateMoodsState.
            on<MoodActions.LoadMoods> { _, _ ->
                TodayMoodMapFlow(flow { LoadTodayMoodsFlow(this@MoodTrackerMiddleware).collect(this) }, this@MoodTrackerMiddleware)
                    .collect(MoodsStateActionCollector(this))
            },
            on<MoodActions.BackClicked> { _, _ -> OnBackClickedFlow(this@MoodTrackerMiddleware).collect(this) },
            // The onboarding's check-in button completes it and opens the tracker in its place.
            on<MoodActions.OnboardingClicked> { _, _ ->
                setOnboardingCompleteUseCase.execute(true)
                coordinator.openMoodTrackerScreen()
            },
        )

    // Runs the handler for each action of type A; a newer action of that type cancels a handler still running.
    private inline fun <reified A : Action> on(
        crossinline handler: suspend FlowCollector<Any?>.(A, () -> ApplicationState) -> Unit,
    ): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.asFlow().filterIsInstance<A>()
            .transformLatest<A, Any?> { handler(it, state) }
            .filterIsInstance<Action>()
            .asObservable()
    }
}
