/*
 * Wraps a loaded journey list in JourneysContent.Content inside a JourneysUpdated action;
 * LoadJourneysHandler uses it to turn a successful load into that action.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import app.journey.model2.Journey

internal object JourneysListMapper : Function1<List<Journey>, CourseAction.JourneysUpdated> {
    override fun invoke(list: List<Journey>): CourseAction.JourneysUpdated {
        val content = JourneysContent.Content(
            data = list
        )

        return CourseAction.JourneysUpdated(content)
    }

}
