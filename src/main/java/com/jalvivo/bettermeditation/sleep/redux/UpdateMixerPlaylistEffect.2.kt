package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

/**
 * Only mixer playlist actions pass; the state getter is ignored, so output depends on the action
 * alone.
 */
internal object UpdateMixerPlaylistEffect :
    (p_2<Action>, () -> ApplicationState) -> p_2<SleepAction.UpdateSleepStatusAction> by { actions, _ ->
        actions.ofType(PlayerAction.UpdateMixerPlaylistAction::class.java)
            .switchMap(UpdateMixerPlaylistMapper)
    }
