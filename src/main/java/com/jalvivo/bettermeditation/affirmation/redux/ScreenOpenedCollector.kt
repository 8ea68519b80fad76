/*
 * Passes on to the wrapped collector only AffirmationAction.OnAffirmationScreenOpened values; any
 * other value, null included, fails the check and is dropped silently.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.AffirmationAction
import kotlinx.coroutines.flow.FlowCollector

class ScreenOpenedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is AffirmationAction.OnAffirmationScreenOpened) {
            downstream.emit(value)
        }
    }
}
