/*
 * Watches playlist changes and passes each to UpdatePlaylistMapper, which may emit an Ended sleep
 * status. The state supplier is ignored.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal object UpdatePlaylistEffect :
    (Observable<Action>, () -> ApplicationState) -> Observable<SleepAction.UpdateSleepStatusAction> by { actions, _ ->
        actions.ofType(PlayerAction.UpdatePlaylistAction::class.java)
            .switchMap(UpdatePlaylistMapper)
    }
