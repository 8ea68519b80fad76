/*
 * Wraps a list of moments in PagesState.Content and returns it as a MomentsUpdated action, with
 * the list passed through unchanged.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.PagesState
import app.model2.Moment

internal object MomentsListMapper : Function1<List<Moment>, CourseAction.MomentsUpdated> {
    override fun invoke(list: List<Moment>): CourseAction.MomentsUpdated {
        val courses = PagesState.Content(list)
        return CourseAction.MomentsUpdated(courses)
    }
}
