package com.jalvivo.bettermeditation.cache.debug

import action.Middleware
import app.redux.action.Action
import app.redux.action.CacheActions
import app.redux.action.DeleteAllCachedImages
import app.redux.action.DeleteCheckedImages
import app.redux.action.CacheDebugBackClicked
import app.redux.action.OpenCacheDebug
import com.jalvivo.bettermeditation.appcore.utils.image.ImageCacheChecker
import com.jalvivo.bettermeditation.cache.navigation.CacheRouter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

class CacheDebugMiddleware(
    private val imageCache: ImageCacheChecker,
    private val coordinator: CacheRouter
) : Middleware {

    // Clears the image loader's disk and memory caches, then reports completion
    val actionHandler: (Observable<Action>, () -> ApplicationState) -> Observable<Action> = { rxActions, state ->
        rxActions.asFlow()
            .filterIsInstance<DeleteAllCachedImages>()
            .flatMapLatest {
                val imageLoader = imageCache.imageLoader
                // Either cache may be absent. A null one is skipped, and DeleteCheckedImages is still
                // emitted.
                imageLoader.diskCache?.clear()
                imageLoader.memoryCache?.clear()
                flowOf<Action>(DeleteCheckedImages)
            }
            .asObservable()
    }

    // Publishes the keys currently held in the image cache state
    val cacheKeysHandler: (Observable<Action>, () -> ApplicationState) -> Observable<Action> = { rxActions, state ->
        rxActions.asFlow()
            .filterIsInstance<DeleteCheckedImages>()
            .flatMapLatest {
                // Runs after actionHandler emits DeleteCheckedImages, so keys are read once the loader
                // caches are cleared. state() is read per action, and an empty image map still
                // yields ClearImagesCache with an empty list.
                flowOf<Action>(
                    CacheActions.ClearImagesCache(
                        state().cacheState.images.map { it.key }
                    )
                )
            }
            .asObservable()
    }

    val effectHandler: (Observable<Action>, () -> ApplicationState) -> Observable<Action> = { rxActions, state ->
        rxActions.asFlow()
            .filterIsInstance<OpenCacheDebug>()
            .flatMapLatest {
                coordinator.openDebugScreen()
                // Navigation is a side effect only. An empty flow feeds no action back into the
                // stream.
                emptyFlow<Action>()
            }
            .asObservable()
    }

    val resetEffectHandler: (Observable<Action>, () -> ApplicationState) -> Observable<Action> = { rxActions, state ->
        rxActions.asFlow()
            .filterIsInstance<CacheDebugBackClicked>()
            .flatMapLatest {
                // Returns from the debug screen and emits nothing.
                coordinator.goBack()
                emptyFlow<Action>()
            }
            .asObservable()
    }

    override val middlewares = listOf(actionHandler, cacheKeysHandler, effectHandler, resetEffectHandler)
}
