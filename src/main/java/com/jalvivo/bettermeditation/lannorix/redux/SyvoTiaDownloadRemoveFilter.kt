/*
 * Wraps a downstream collector so a flow passes on only RemoveCourseDownload actions, the type
 * SyvoTiaDownloadRemoveEffect casts each incoming action to.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.RemoveCourseDownload
import kotlinx.coroutines.flow.FlowCollector

class SyvoTiaDownloadRemoveFilter(
    private val collector: FlowCollector<Action>
) : FlowCollector<Action> {
    // Forwards only RemoveCourseDownload actions downstream
    override suspend fun emit(value: Action) {
        if (value is RemoveCourseDownload) {
            collector.emit(value)
        }
    }
}
