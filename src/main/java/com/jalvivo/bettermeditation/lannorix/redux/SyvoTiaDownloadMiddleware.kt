package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.domain.cache.mapper.AggregatedCacheStateMapper
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.SyvoTiaSkip
import app.redux.action.CacheActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import action.ActionSource
import action.Middleware
import preferences.Preferences
import io.reactivex.Observable

/**
 * Each handler turns the incoming action stream into a stream of follow-up actions. Because each
 * uses transformLatest, a newer matching action cancels the
 * work still running for the previous one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SyvoTiaDownloadMiddleware(
    val aggregatedCacheStateMapper: AggregatedCacheStateMapper,
    val eventDispatcher: ActionSource,
    val preferences: Preferences,
    val analytics: SyvoTiaAnalytics,
) : Middleware {

    // This version's pieces: the preview's cache check (SyvoTiaCacheCheck), its download button (SyvoTiaDownloadTap), the settings sheet's rows
    // (remove: SyvoTiaDownloadRemove, cancel the download: SyvoTiaCancelDownload, close: Cancel, reload: Reload), the download's analytics, and the plan's
    // offline prompt (shown on the plan's view, closed by its button).
    override val middlewares: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> = listOf(
        SyvoTiaCacheCheck(),
        { rxActions, state -> SyvoTiaDownloadTapCollect(rxActions.asFlow()).transformLatest(SyvoTiaDownloadTapEffect(this, state)).asObservable() },
        { rxActions, state -> SyvoTiaDownloadRemoveCollect(rxActions.asFlow()).transformLatest(SyvoTiaDownloadRemoveEffect(this, state)).asObservable() },
        { rxActions, state -> SyvoTiaCancelDownloadCollect(rxActions.asFlow()).transformLatest<Action, Action> { RemoveEffect(state, this@SyvoTiaDownloadMiddleware)(this, it) }.asObservable() },
        { rxActions, state -> CancelFlow(rxActions.asFlow()).transformLatest<Any, Action> { CancelEffect(state, this@SyvoTiaDownloadMiddleware)(this, it as Action) }.asObservable() },
        { rxActions, state -> ReloadFlow(rxActions.asFlow()).transformLatest<Any, Action> { ReloadEffect(state, this@SyvoTiaDownloadMiddleware)(this, it as Action) }.asObservable() },
        { rxActions, state -> handle(LoadImagesFilterFlow(rxActions.asFlow())) { next, action -> CourseDownloadAnalyticsHandler(state, this)(next, action) } },
        { rxActions, state -> handle(EmptyStateFilterFlow(rxActions.asFlow())) { next, action -> SyvoTiaNextHandler(state, this)(next, action) } },
        { rxActions, state -> handle(SelfHelpFlow(rxActions.asFlow())) { next, action -> WmhdEffectHandler(state, this)(next, action) } },
    )

    // A handler that sends no action back.
    private fun handle(actions: Flow<Any?>, handler: suspend (FlowCollector<Any?>, Action) -> Unit): Observable<Action> =
        actions.transformLatest<Any?, Any?> { handler(this, it as Action) }.filterIsInstance<Action>().asObservable()

    /**
     * The single-element flow runs onEach exactly once. collect suspends until the dispatch
     * returns, so a later Stop can cancel this run only at a suspension point.
     */
    internal suspend fun cancelDownload(action: CacheActions.ClearImagesCache) {
        flowOf(action)
            .onEach { eventDispatcher.emit(SyvoTiaSkip) }
            .collect()
    }

    internal suspend fun removeCourse(action: CacheActions.ClearImagesCache) {
        flowOf(action)
            .onEach { eventDispatcher.emit(SyvoTiaSkip) }
            .collect()
    }

    internal suspend fun reload(action: CacheActions.LoadImages) {
        flowOf(action)
            .onEach { eventDispatcher.emit(SyvoTiaSkip) }
            .collect()
    }
}
