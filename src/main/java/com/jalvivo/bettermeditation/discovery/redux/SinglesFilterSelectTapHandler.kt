/*
 * Turns the sort order chosen in a SinglesFilterSelectTap action into a lowercase label and tracks
 * it as a MomentFilterSelectTapEvent.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import analytics.sale.MomentFilterSelectTapEvent
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType

internal class SinglesFilterSelectTapHandler(
    private val middleware: DiscoveryMiddleware
) : (CourseAction.SinglesFilterSelectTap) -> Unit {

    override fun invoke(action: CourseAction.SinglesFilterSelectTap) {
        // This when is an expression with no else branch, so every SortType value needs a label
        // here. For example, NEWEST gives "newest".
        val sortType = when (action.sortType) {
            SortType.DEFAULT -> "default"
            SortType.ALPHABET -> "alphabet"
            SortType.NEWEST -> "newest"
        }
        middleware.analytics.analytics.track(
            MomentFilterSelectTapEvent(sortType)
        )
    }
}
