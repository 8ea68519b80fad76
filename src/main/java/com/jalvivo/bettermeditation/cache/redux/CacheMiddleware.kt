/*
 * Turns cache-related Redux actions into follow-up actions through four stream handlers. Each
 * handler converts the RxJava action stream to a Flow, keeps one action type, and converts the
 * result back. Checking and clearing use flatMapLatest, so a newer matching action cancels work
 * still running for an older one. A load emits LoadImagesCompleted, which the last handler turns
 * into UpdateImagesCacheState, the same action a cache check emits. Clearing only changes the disk
 * and memory caches and emits nothing. The debug middleware's handlers are appended after these
 * four.
 */
package com.jalvivo.bettermeditation.cache.redux

import app.redux.action.Action
import app.redux.action.CacheActions
import coil.memory.MemoryCache
import com.jalvivo.bettermeditation.appcore.utils.image.ImageCacheChecker
import com.jalvivo.bettermeditation.appcore.utils.image.ImageLoader
import com.jalvivo.bettermeditation.cache.debug.CacheDebugMiddleware
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import app.progress.LoadingState
import action.Middleware

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class CacheMiddleware(
    val imageCache: ImageCacheChecker,
    val imageLoader: ImageLoader,
    val debugMiddleware: CacheDebugMiddleware,
) : Middleware {

    val onActionMiddleware: (Observable<Action>, () -> ApplicationState) -> Observable<Action> = { rxActions, state ->
        rxActions.asFlow()
            .filterActions { it is CacheActions.CheckImagesCacheState }
            .flatMapLatest { checkImagesCacheState(it as CacheActions.CheckImagesCacheState) }
            .asObservable()
    }

    val onEffectMiddleware: (Observable<Action>, () -> ApplicationState) -> Observable<Action> = { rxActions, state ->
        rxActions.asFlow()
            .filterActions { it is CacheActions.ClearImagesCache }
            .flatMapLatest { clearImagesCache(it as CacheActions.ClearImagesCache) }
            .asObservable()
    }

    /**
     * flatMapConcat waits for each load's flow to finish before starting the next one, so a later
     * LoadImages queues behind an earlier one instead of cancelling it.
     */
    val sideEffectMiddleware: (Observable<Action>, () -> ApplicationState) -> Observable<Action> = { rxActions, state ->
        rxActions.asFlow()
            .filterActions { it is CacheActions.LoadImages }
            .flatMapConcat { loadImages(it as CacheActions.LoadImages, state) }
            .asObservable()
    }

    val onActionSimpleMiddleware: (Observable<Action>, () -> ApplicationState) -> Observable<Action> = { rxActions, state ->
        rxActions.asFlow()
            .filterActions { it is CacheActions.LoadImagesCompleted }
            .flatMapLatest {
                // Passes the loader's key-to-state map through unchanged as a state update.
                flowOf(CacheActions.UpdateImagesCacheState((it as CacheActions.LoadImagesCompleted).states))
            }
            .asObservable()
    }

    private fun Flow<Action>.filterActions(predicate: (Action) -> Boolean): Flow<Action> = filter { predicate(it) }

    private fun checkImagesCacheState(action: CacheActions.CheckImagesCacheState): Flow<Action> = flow {
        // If the cache can't be queried, every key is reported as Completed.
        val cachedImages = runCatching {
            // With keys {a, b} and a failing check, the emitted map is {a=Completed, b=Completed}.
            imageCache.checkCachedKeys(action.keys)
        }.getOrDefault(action.keys.associateWith { LoadingState.Completed })
        emit(CacheActions.UpdateImagesCacheState(cachedImages))
    }

    private suspend fun loadImages(action: CacheActions.LoadImages, state: () -> ApplicationState): Flow<Action> {
        // The state getter is called when this load starts, not when the stream is built, so it
        // reads the cache map current at that moment.
        val stateImages = state().cacheState.images
        // Keys whose stored state is Idle are not loaded again.
        val imagesInLoadingState = stateImages
            .filterValues { it is LoadingState.Idle }
            .keys
        // For action keys {a, b, c} with stored states a=Idle and b=Completed, only {b, c} reach
        // the loader; c has no stored state, so it is kept.
        val keys = action.keys.filterNot { it in imagesInLoadingState }.toSet()
        // The loader runs here, before the returned flow is collected, and its result is wrapped
        // in a one-action flow.
        return imageLoader
            .loadImages(keys)
            .let { keysWithState ->
                flowOf(CacheActions.LoadImagesCompleted(keysWithState))
            }
    }

    private suspend fun clearImagesCache(action: CacheActions.ClearImagesCache): Flow<Action> {
        // A null disk or memory cache is skipped by the safe calls, and the other cache is still
        // cleared.
        action.keys.forEach { key ->
            imageCache.imageLoader.apply {
                diskCache?.remove(key)
                memoryCache?.remove(MemoryCache.Key(key))
            }
        }
        return emptyFlow()
    }

    val debugMiddlewares = debugMiddleware.middlewares

    override val middlewares = listOf(
        onActionMiddleware, onEffectMiddleware, sideEffectMiddleware, onActionSimpleMiddleware
    ) + debugMiddlewares
}
