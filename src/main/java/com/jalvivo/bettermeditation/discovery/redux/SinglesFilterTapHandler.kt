/*
 * Tracks the MomentFilterTapEvent object through the middleware's analytics once per
 * SinglesLoadMore action, whatever the action carries.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import analytics.sale.MomentFilterTapEvent

internal class SinglesFilterTapHandler(
    private val middleware: DiscoveryMiddleware
) : (CourseAction.SinglesLoadMore) -> Unit {

    override fun invoke(action: CourseAction.SinglesLoadMore) {
        middleware.analytics.analytics.track(
            MomentFilterTapEvent
        )
    }
}
