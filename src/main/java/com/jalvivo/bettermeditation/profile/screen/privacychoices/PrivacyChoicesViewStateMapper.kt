package com.jalvivo.bettermeditation.profile.screen.privacychoices

import action.ActionDispatcher
import app.props.PropsAction
import app.redux.action.PlayerCommand
import com.jalvivo.bettermeditation.redux.core.state.Category
import com.jalvivo.bettermeditation.redux.core.state.Status
import com.jalvivo.bettermeditation.redux.core.state.TrackingSystemState

class PrivacyChoicesViewStateMapper(
    val actionDispatcher: ActionDispatcher,
) {

    /**
     * An empty or partial consents map yields Initial; for example, with three categories and only
     * two recorded as Disabled, the result is still Initial.
     */
    fun mapToViewState(state: TrackingSystemState): PrivacyChoicesViewState {
        // Opted out only when every category has a status and all of them are disabled
        val optedOut = state.consents.size == Category.values().size &&
            state.consents.values.all { it == Status.Disabled }
        // Only action differs between branches: PauseCommand when opted out, StopCommand
        // otherwise; goBack dispatches PlayCommand in both.
        return if (optedOut) {
            PrivacyChoicesViewState.OptedOut(
                action = PropsAction { actionDispatcher.dispatch(PlayerCommand.PauseCommand) },
                goBack = PropsAction { actionDispatcher.dispatch(PlayerCommand.PlayCommand) },
            )
        } else {
            PrivacyChoicesViewState.Initial(
                action = PropsAction { actionDispatcher.dispatch(PlayerCommand.StopCommand) },
                goBack = PropsAction { actionDispatcher.dispatch(PlayerCommand.PlayCommand) },
            )
        }
    }
}
