package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import action.ContentAction
import action.DownloadAction
import com.jalvivo.bettermeditation.domain.cache.mapper.AggregatedCacheStateMapper
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import event.DownloadStateChangedEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import middleware.EventDispatcher
import action.Middleware
import preferences.Preferences
import tq.p_2

/**
 * Each handler turns the incoming action stream into a stream of follow-up actions. None of them
 * reads the state getter. Because each uses transformLatest, a newer matching action cancels the
 * work still running for the previous one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SyvoTiaDownloadMiddleware(
    val aggregatedCacheStateMapper: AggregatedCacheStateMapper,
    val eventDispatcher: EventDispatcher,
    val preferences: Preferences,
    val analytics: SyvoTiaAnalytics,
) : Middleware {

    // Queues the files of every item of the loaded content for download.
    val downloadsUpdatedHandler: (p_2<Action>, () -> ApplicationState) -> p_2<Action> = { rxActions, _ ->
        rxActions.asFlow()
            .filterIsInstance<ContentAction.Loaded>()
            .transformLatest<ContentAction.Loaded, Action> { action ->
                emitAll(flowOf(DownloadAction.Start(action.model.items.flatMap { it.files })))
            }
            .asObservable()
    }

    /**
     * This and removeCourseHandler both react to every Stop, so one Stop dispatches
     * DownloadStateChangedEvent twice, once from each handler. No action is emitted back into the
     * stream.
     */
    val cancelDownloadHandler: (p_2<Action>, () -> ApplicationState) -> p_2<Action> = { rxActions, _ ->
        rxActions.asFlow()
            .filterIsInstance<DownloadAction.Stop>()
            .transformLatest<DownloadAction.Stop, Action> { action ->
                cancelDownload(action)
            }
            .asObservable()
    }

    val removeCourseHandler: (p_2<Action>, () -> ApplicationState) -> p_2<Action> = { rxActions, _ ->
        rxActions.asFlow()
            .filterIsInstance<DownloadAction.Stop>()
            .transformLatest<DownloadAction.Stop, Action> { action ->
                removeCourse(action)
            }
            .asObservable()
    }

    /**
     * Reports the change through eventDispatcher rather than by emitting an action, so the
     * resulting observable emits nothing.
     */
    val reloadHandler: (p_2<Action>, () -> ApplicationState) -> p_2<Action> = { rxActions, _ ->
        rxActions.asFlow()
            .filterIsInstance<DownloadAction.Reload>()
            .transformLatest<DownloadAction.Reload, Action> { action ->
                reload(action)
            }
            .asObservable()
    }

    val courseStateHandler: (p_2<Action>, () -> ApplicationState) -> p_2<Action> = { rxActions, _ ->
        rxActions.asFlow()
            .filterIsInstance<ContentAction.Loaded>()
            .transformLatest<ContentAction.Loaded, Action> { }
            .asObservable()
    }

    val downloadEffectHandler: (p_2<Action>, () -> ApplicationState) -> p_2<Action> = { rxActions, _ ->
        rxActions.asFlow()
            .filterIsInstance<DownloadAction.Start>()
            .transformLatest<DownloadAction.Start, Action> { }
            .asObservable()
    }

    val cancelEffectHandler: (p_2<Action>, () -> ApplicationState) -> p_2<Action> = { rxActions, _ ->
        rxActions.asFlow()
            .filterIsInstance<DownloadAction.Stop>()
            .transformLatest<DownloadAction.Stop, Action> { }
            .asObservable()
    }

    val removeEffectHandler: (p_2<Action>, () -> ApplicationState) -> p_2<Action> = { rxActions, _ ->
        rxActions.asFlow()
            .filterIsInstance<DownloadAction.Stop>()
            .transformLatest<DownloadAction.Stop, Action> { }
            .asObservable()
    }

    val reloadEffectHandler: (p_2<Action>, () -> ApplicationState) -> p_2<Action> = { rxActions, _ ->
        rxActions.asFlow()
            .filterIsInstance<DownloadAction.Reload>()
            .transformLatest<DownloadAction.Reload, Action> { }
            .asObservable()
    }

    /**
     * The single-element flow runs onEach exactly once. collect suspends until the dispatch
     * returns, so a later Stop can cancel this run only at a suspension point.
     */
    private suspend fun cancelDownload(action: DownloadAction.Stop) {
        flowOf(action)
            .onEach { eventDispatcher.dispatch(DownloadStateChangedEvent) }
            .collect()
    }

    private suspend fun removeCourse(action: DownloadAction.Stop) {
        flowOf(action)
            .onEach { eventDispatcher.dispatch(DownloadStateChangedEvent) }
            .collect()
    }

    private suspend fun reload(action: DownloadAction.Reload) {
        flowOf(action)
            .onEach { eventDispatcher.dispatch(DownloadStateChangedEvent) }
            .collect()
    }
}
