/*
 * Declares the cache actions as a sealed family: key lists ask to load, clear or check images, and
 * maps from key to LoadingState carry states back.
 */
package app.redux.action

import app.progress.LoadingState

sealed interface CacheActions : Action {
    data class LoadImages(val keys: List<String>) : CacheActions
    data class LoadImagesCompleted(val states: Map<String, LoadingState>) : CacheActions
    data class ClearImagesCache(val keys: List<String>) : CacheActions
    data class UpdateImagesCacheState(val states: Map<String, LoadingState>) : CacheActions
    data class CheckImagesCacheState(val keys: List<String>) : CacheActions
}
