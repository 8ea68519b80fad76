package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.AppAction
import actions.DiscoveryAction
import app.redux.action.HomeAction
import app.redux.action.PurchaseLifecycleEvent
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.discovery.navigation.DiscoveryNavigator
import com.jalvivo.bettermeditation.interactor.journeys.GetJourneysUseCase
import com.jalvivo.bettermeditation.interactor.moments.GetMomentsUseCase
import com.jalvivo.bettermeditation.interactor.progress.journey.progress.RefreshJourneyProgressUseCase
import com.jalvivo.bettermeditation.interactor.progress.journey.progress.SyncJourneyProgressUseCase
import com.jalvivo.bettermeditation.redux.core.action.InteractionSource
import com.jalvivo.bettermeditation.redux.core.model.meditation.MeditationsContentTab
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import com.jalvivo.bettermeditation.redux.core.state.PagesState
import com.jalvivo.bettermeditation.redux.core.utils.rx.deepLinkEffect
import com.jalvivo.bettermeditation.redux.core.utils.rx.launch
import com.jalvivo.bettermeditation.redux.core.utils.rx.on
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import action.Middleware
import storage.Preferences
import tq.Completable
import tq.Observable
import errors.ErrorMapper
import errors.NetworkErrorMapper

/**
 * Turns discovery actions into navigation, analytics and content loading. Each side effect gets
 * the action stream and a state getter, and returns the actions it dispatches back. Most of them
 * dispatch nothing.
 */
class DiscoveryMiddleware(
    val coordinator: DiscoveryNavigator,
    val analytics: DiscoveryAnalytics,
    val preferences: Preferences,
    val getMomentsUseCase: GetMomentsUseCase,
    val getJourneysUseCase: GetJourneysUseCase,
    errorTypeMapper: NetworkErrorMapper,
    val syncJourneyProgressUseCase: SyncJourneyProgressUseCase,
    val refreshJourneyProgressUseCase: RefreshJourneyProgressUseCase
) : Middleware {

    val errorTypeMapper: ErrorMapper = errorTypeMapper

    /**
     * Each UserLoaded requests a reload of journeys and then of moments.
     */
    val onUserLoaded: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(UserStatusAction.UserLoaded::class.java)
            .switchMap { Observable.just(DiscoveryAction.JourneysRetry, DiscoveryAction.MomentsRetry) }
    }

    /**
     * Ignores the action stream and forwards every journeys emission from the use case as
     * JourneysUpdated. JourneysUpdated also triggers the deep-link check.
     */
    val journeysUpdated: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { _, _ ->
        getJourneysUseCase.observe()
            .map<Action> { DiscoveryAction.JourneysUpdated(it) }
    }

    /**
     * Same as journeysUpdated, for moments. Each emission also triggers the deep-link check.
     */
    val momentsUpdated: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { _, _ ->
        getMomentsUseCase.observe()
            .map<Action> { DiscoveryAction.MomentsUpdated(it) }
    }

    /**
     * switchMap cancels a sync still in flight when another JourneysRetry arrives, so only the
     * latest retry runs to the end.
     */
    val loadJourneys: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.JourneysRetry::class.java)
            .switchMap {
                // Refresh starts only after sync completes. If sync fails, refresh is skipped, and
                // onErrorComplete drops the error so this effect stays subscribed. No action is
                // dispatched either way.
                syncJourneyProgressUseCase.sync()
                    .andThen(refreshJourneyProgressUseCase.refresh())
                    .onErrorComplete()
                    .toObservable<Action>()
            }
    }

    /**
     * Same shape as loadJourneys: the latest MomentsRetry wins, errors are dropped and nothing is
     * dispatched.
     */
    val loadMoments: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.MomentsRetry::class.java)
            .switchMap {
                getMomentsUseCase.refresh()
                    .onErrorComplete()
                    .toObservable<Action>()
            }
    }

    /**
     * Analytics only. ignoreElements means no action is dispatched back.
     */
    val screenOpened: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.ScreenOpened::class.java)
            .doOnNext { analytics.trackScreenOpened() }
            .ignoreElements()
            .toObservable<Action>()
    }

    val coursesScreenOpened: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.CoursesTabSelected::class.java)
            .doOnNext { analytics.openCourses() }
            .ignoreElements()
            .toObservable<Action>()
    }

    val singlesScreenOpened: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.SinglesTabSelected::class.java)
            .doOnNext { analytics.openSingles() }
            .ignoreElements()
            .toObservable<Action>()
    }

    /**
     * Tracks before navigating. Deep-link openings re-dispatch this action with
     * InteractionSource.DEEPLINK, so they are tracked as well.
     */
    val courseCardClick: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.CourseCardClick::class.java)
            .doOnNext { action ->
                analytics.trackJourneyStart(action.journeyId)
                coordinator.openJourneyDetails(action.journeyId)
            }
            .ignoreElements()
            .toObservable<Action>()
    }

    val singleCardClick: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.SingleCardClick::class.java)
            .doOnNext { action ->
                analytics.trackSingleStart(action.momentId)
                coordinator.openSingleDetails(action.momentId)
            }
            .ignoreElements()
            .toObservable<Action>()
    }

    /**
     * Navigates the same way as courseCardClick, but without tracking.
     */
    val onCoursesCardClick: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.CourseBottomSync::class.java)
            .doOnNext { action -> coordinator.openJourneyDetails(action.journeyId) }
            .ignoreElements()
            .toObservable<Action>()
    }

    /**
     * Navigates the same way as singleCardClick, but without tracking.
     */
    val onSinglesCardClick: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.SingleBottomSync::class.java)
            .doOnNext { action -> coordinator.openSingleDetails(action.momentId) }
            .ignoreElements()
            .toObservable<Action>()
    }

    val coursesFilterTap: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.FilterCoursesTagSelected::class.java)
            .doOnNext { action -> analytics.trackCoursesTagSelection(action.tag) }
            .ignoreElements()
            .toObservable<Action>()
    }

    val coursesFilterSelectTap: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.CoursesSyncFilterPress::class.java)
            .doOnNext { analytics.trackCoursesSyncPresets() }
            .ignoreElements()
            .toObservable<Action>()
    }

    val singlesFilterTap: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.FilterSinglesTagSelected::class.java)
            .doOnNext { action -> analytics.trackSinglesTagSelection(action.tag) }
            .ignoreElements()
            .toObservable<Action>()
    }

    val singlesFilterSelectTap: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.SinglesSyncFilterPress::class.java)
            .doOnNext { analytics.trackSinglesSyncPresets() }
            .ignoreElements()
            .toObservable<Action>()
    }

    val onGoBackClick: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DiscoveryAction.GoBackClick::class.java)
            .doOnNext { coordinator.goBack() }
            .ignoreElements()
            .toObservable<Action>()
    }

    /**
     * Only effects listed here ever run.
     */
    override val sideEffects: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> = listOf(
        screenOpened,
        courseCardClick,
        onCoursesCardClick,
        singleCardClick,
        onSinglesCardClick,
        onGoBackClick,
        journeysUpdated,
        momentsUpdated,
        coursesScreenOpened,
        singlesScreenOpened,
        coursesFilterTap,
        coursesFilterSelectTap,
        singlesFilterTap,
        singlesFilterSelectTap,
        deepLinkEffect<DiscoveryAction.JourneysUpdated> { _, state ->
            openDeepLinkContent(state().discoveryState)
        },
        deepLinkEffect<DiscoveryAction.MomentsUpdated> { _, state ->
            openDeepLinkContent(state().discoveryState)
        },
        loadJourneys,
        loadMoments,
        on<DiscoveryAction.MomentsScreenClosed> { _, state ->
            if (state().connectivity.connectivityState is ConnectivityState.Available) {
                // Only while connectivity is Available. Dispatch order: journeys and moments
                // reloads first, then the foreground and screen-retry signals, then the network
                // state, and the user refresh last.
                Observable.just(
                    DiscoveryAction.JourneysRetry,
                    DiscoveryAction.MomentsRetry,
                    HomeAction.ForegroundAction,
                    AppAction.ScreenRetriedAction,
                    DiscoveryAction.UpdateNetworkState(ConnectivityState.Available),
                    UserStatusAction.Refresh,
                )
            } else {
                // When offline, closing the moments screen dispatches nothing, so no reload is
                // attempted.
                Observable.empty()
            }
        },
        on<PurchaseLifecycleEvent.PurchaseFlowFinished> { _, _ ->
            Observable.just(DiscoveryAction.UpdateNetworkState(ConnectivityState.UnAvailable))
        },
        onUserLoaded,
        launch<UserStatusAction.UserLoaded> { _, _ ->
            Completable.fromAction(PreferencesClearTask(this))
        }
    )

    // Opens the content preselected by a deep link once the matching tab has its content loaded.
    private fun openDeepLinkContent(state: DiscoveryState): Observable<out Action> {
        val contentId = state.preselectedContentId
        val deepLink = state.preselectedDeeplink
        // Both must be set. The reducer stores -1 instead of null when the link has no numeric
        // contentId, so a present link without one still reaches the lookup below.
        if (contentId == null || deepLink == null) return Observable.empty()
        // Plain substring match. "journey" is tested first, so a link containing both words picks
        // journeys, and a link containing neither opens nothing.
        val tab = when {
            deepLink.contains("journey") -> MeditationsContentTab.TAB_JOURNEYS
            deepLink.contains("moments") -> MeditationsContentTab.TAB_MOMENTS
            else -> null
        }
        return when (tab) {
            MeditationsContentTab.TAB_MOMENTS -> {
                val momentsContent = state.momentsContent
                // Until moments are loaded, nothing is emitted and the preselection is kept, so
                // the next MomentsUpdated tries again.
                if (momentsContent is PagesState.Content) {
                    val momentSearch: DiscoveryAction = if (momentsContent.findPageById(contentId) != null) {
                        // Dispatched instead of navigating here, so the regular click effect does
                        // both the tracking and the navigation.
                        DiscoveryAction.SingleCardClick(contentId, InteractionSource.DEEPLINK)
                    } else {
                        DiscoveryAction.SingleNotFound
                    }
                    // CoursesRefresh goes first; the reducer clears the preselection on it, so
                    // later content updates do not reopen the same link. It is emitted whether or
                    // not the item was found.
                    Observable.just(
                        DiscoveryAction.CoursesRefresh,
                        momentSearch
                    )
                } else Observable.empty()
            }
            MeditationsContentTab.TAB_JOURNEYS -> {
                val journeysContent = state.journeysContent
                // Same as the moments branch: nothing happens until journeys are loaded, and the
                // preselection is kept until then.
                if (journeysContent is JourneysContent.Content) {
                    val journeySearch: DiscoveryAction = if (journeysContent.findItem(contentId) != null) {
                        DiscoveryAction.CourseCardClick(contentId, InteractionSource.DEEPLINK)
                    } else {
                        DiscoveryAction.CourseNotFound
                    }
                    Observable.just(
                        DiscoveryAction.CoursesRefresh,
                        journeySearch
                    )
                } else Observable.empty()
            }
            else -> Observable.empty()
        }
    }
}
