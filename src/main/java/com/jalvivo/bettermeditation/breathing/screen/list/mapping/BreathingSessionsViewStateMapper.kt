/*
 * Turns the breathing state's session list into the list screen's view state, with one card item
 * per session in state order. Each item gets a formatted minutes label, a parsed color int and a
 * tap action that dispatches OnBreathingTap through the injected dispatcher.
 */
package com.jalvivo.bettermeditation.breathing.screen.list.mapping

import android.graphics.Color
import app.props.PropsAction
import app.redux.action.BreathingAction
import app.redux.action.OnReminderClicked
import action.ActionDispatcher
import breathing.model.BreathingSession
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.breathing.screen.list.BreathingSessionItem
import com.jalvivo.bettermeditation.breathing.screen.list.BreathingSessionsViewState
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import rounding.DurationRounder
import app.strings.ResourceStrings
import kotlin.math.ceil

internal class BreathingSessionsViewStateMapper(
    val stringProvider: ResourceStrings,
    val actionDispatcher: ActionDispatcher
) {

    fun mapToViewState(breathingState: BreathingState, scrollToTop: Boolean): BreathingSessionsViewState {

        // A sessionDuration of 150 gives 150/60f = 2.5, and ceil raises that to 3.0.
        // DurationRounder.round then takes that value before it is formatted into the string
        // resource.
        val sessionItems = breathingState.breathingSessions
            .mapIndexed { index, session: BreathingSession ->
                val sessionDurationString = stringProvider.getFormattedString(
                    R.string.breathing_active_header_duration_mins,
                    DurationRounder.round(ceil(session.sessionDuration.div(60f)))
                )
                // Color.parseColor throws IllegalArgumentException on an unrecognised color
                // string, which aborts the whole mapping. sortedPosition is simply the session's
                // index in breathingSessions.
                BreathingSessionItem(
                    id                  = session.id,
                    name                = session.name,
                    sessionDuration     = sessionDurationString,
                    color               = Color.parseColor(session.color.code),
                    image               = session.image,
                    sortedPosition      = index,
                    onItemTap           = PropsAction {
                        // The lambda captures this session's id and name and dispatches only when
                        // tapped, not during mapping.
                        actionDispatcher.dispatch(BreathingAction.OnBreathingTap(session.id, session.name))
                    }
                )
            }

        // A new OnReminderClicked is created on every call.
        return BreathingSessionsViewState(
            sessions = sessionItems,
            scrollToTop = scrollToTop,
            onOpenNotificationClicked = OnReminderClicked()
        )
    }
}
