/*
 * Loads images through Coil and reduces each outcome to a LoadingState. loadImage runs a single
 * request. loadImages fans the keys out into concurrent loads and collects the results into a map
 * from key to state.
 */
package com.jalvivo.bettermeditation.appcore.utils.image

import android.content.Context
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.progress.LoadingState
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class ImageLoader(
    private val imageLoader: coil.ImageLoader,
    private val context: Context,
) {
    suspend fun loadImage(key: String): LoadingState {
        val request = ImageRequest.Builder(context)
            .data(key)
            .build()

        return when (val result = imageLoader.execute(request)) {
            // The request was successful.
            is SuccessResult -> LoadingState.Idle

            // The request failed.
            is ErrorResult -> LoadingState.Error(result.throwable.message.orEmpty())
        }
    }

    /**
     * All loads run as children of coroutineScope, so if one throws, the others are cancelled and
     * the exception propagates.
     */
    suspend fun loadImages(keys: Set<String>): Map<String, LoadingState> = coroutineScope {
        keys.map {
            async {
                it to loadImage(it)
            }
        }.awaitAll().associate { it }
    }
}
