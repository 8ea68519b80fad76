/*
 * Wraps a downstream collector so a flow passes on only CourseDownloadClicked actions, the type
 * SyvoTiaDownloadTapEffect casts each incoming action to.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.CourseDownloadClicked
import kotlinx.coroutines.flow.FlowCollector

class SyvoTiaDownloadTapFilter(
    private val collector: FlowCollector<Action>
) : FlowCollector<Action> {
    // Forwards only CourseDownloadClicked actions downstream
    override suspend fun emit(value: Action) {
        if (value is CourseDownloadClicked) {
            collector.emit(value)
        }
    }
}
