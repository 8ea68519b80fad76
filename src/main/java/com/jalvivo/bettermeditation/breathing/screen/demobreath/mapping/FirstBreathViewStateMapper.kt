/*
 * Builds the first-breath demo screen's view state from the Redux breathing state, using only the
 * first breathing session. It returns null when there are no sessions. The title embeds the
 * session name in lowercase, and the start and later actions both carry that session's id.
 */
package com.jalvivo.bettermeditation.breathing.screen.demobreath.mapping

import app.redux.action.CurrentChange
import app.redux.action.OnLaterClicked
import app.redux.action.OnStartClicked
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.breathing.screen.demobreath.DemoBreathViewState
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import app.props.PropsActionFunction
import app.strings.ResourceStrings

class FirstBreathViewStateMapper(private val stringProvider: ResourceStrings) {

    val mapToViewState: (BreathingState) -> DemoBreathViewState? = { state ->
        state.breathingSessions.firstOrNull()?.let { session ->
            DemoBreathViewState(
                title = stringProvider.getFormattedString(
                    R.string.breathing_first_breath_title, session.name.lowercase()
                ),
                description = stringProvider.getString(R.string.breathing_first_breath_description),
                onStartClick = PropsActionFunction { sessionId ->
                    OnStartClicked(session.id, sessionId + 1)
                },
                onLaterClick = OnLaterClicked(session.id),
                onChangeCurrent = PropsActionFunction { current -> CurrentChange(current) }
            )
        }
    }

}
