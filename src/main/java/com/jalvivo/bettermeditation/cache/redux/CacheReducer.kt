/*
 * Reduces cache actions into a new ApplicationCacheState by merging per-key LoadingState entries
 * into the images map. Map plus lets the action's entries replace existing ones for the same key,
 * and keys the action does not name keep their state.
 */
package com.jalvivo.bettermeditation.cache.redux

import app.redux.action.CacheActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationCacheState
import app.progress.LoadingState

class CacheReducer :
    (ApplicationCacheState, @JvmSuppressWildcards CacheActions) -> ApplicationCacheState {

    /**
     * Example: images {a: Completed} with LoadImages(keys [a, b]) gives {a: Caching(0.0), b:
     * Caching(0.0)}. Any other action returns the same state object.
     */
    override fun invoke(state: ApplicationCacheState, action: CacheActions): ApplicationCacheState {
        return when (action) {
            is CacheActions.UpdateImagesCacheState -> {
                ApplicationCacheState(images = state.images + action.states)
            }
            is CacheActions.ClearImagesCache -> {
                ApplicationCacheState(
                    images = state.images + action.keys.associateWith {
                        LoadingState.Completed
                    }
                )
            }
            is CacheActions.LoadImages -> {
                ApplicationCacheState(
                    images = state.images + action.keys.associateWith {
                        LoadingState.Caching(progress = 0.0f)
                    }
                )
            }
            else -> state
        }
    }
}
