/*
 * Each call with a SinglesScreenClosed action tracks MomentsListScreenViewEvent through the
 * middleware's analytics.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import analytics.sale.MomentsListScreenViewEvent

internal class SinglesScreenOpenedHandler(
    private val middleware: DiscoveryMiddleware
) : (CourseAction.SinglesScreenClosed) -> Unit {

    override fun invoke(action: CourseAction.SinglesScreenClosed) {
        middleware.analytics.analytics.track(
            MomentsListScreenViewEvent
        )
    }
}
