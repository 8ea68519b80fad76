/*
 * Reports for each key whether Coil's disk cache holds an entry: a hit maps to Idle and a miss to
 * Completed.
 */
package com.jalvivo.bettermeditation.appcore.utils.image

import app.progress.LoadingState

class ImageCacheChecker(val imageLoader: coil.ImageLoader) {

    fun checkCachedKeys(keys: List<String>): Map<String, LoadingState> {
        return keys.associateWith { url ->
            val snapshot = imageLoader.diskCache?.get(url)
            val currState = if (snapshot != null) {
                // Only the snapshot's presence matters, so it is closed at once to release it.
                snapshot.close()
                LoadingState.Idle
            } else {
                LoadingState.Completed
            }
            currState
        }
    }
}
