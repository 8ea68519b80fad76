/*
 * Maps string keys to per-image loading states, starting empty.
 */
package com.jalvivo.bettermeditation.redux.core.state

import app.progress.LoadingState

data class ApplicationCacheState(
    val images: Map<String, LoadingState> = emptyMap()
)
