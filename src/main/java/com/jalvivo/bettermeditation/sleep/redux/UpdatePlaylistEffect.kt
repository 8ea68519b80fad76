package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

/**
 * Turns each playlist change into an Ended sleep status when non-sleep audio appears.
 */
internal object UpdatePlaylistEffect :
    (p_2<Action>, () -> ApplicationState) -> p_2<SleepAction.UpdateSleepStatusAction> by { actions, _ ->
        actions.ofType(PlayerAction.UpdatePlaylistAction::class.java)
            .switchMap(UpdatePlaylistMapper)
    }
