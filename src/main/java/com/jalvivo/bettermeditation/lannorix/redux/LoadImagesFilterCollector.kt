/*
 * Forwards to the wrapped collector only CacheActions.LoadImagesCompleted values; every other
 * emitted value is dropped without effect.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.CacheActions
import kotlinx.coroutines.flow.FlowCollector

class LoadImagesFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(action: T) {
        if (action is CacheActions.LoadImagesCompleted) {
            downstream.emit(action)
        }
    }
}
