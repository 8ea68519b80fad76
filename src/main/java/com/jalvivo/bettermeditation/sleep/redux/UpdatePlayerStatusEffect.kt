/*
 * Listens for player status updates and maps each one to sleep actions through
 * UpdatePlayerStatusMapper. switchMap drops the previous mapping once a newer status arrives.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal object UpdatePlayerStatusEffect :
    (Observable<Action>, () -> ApplicationState) -> Observable<SleepAction> by { actions, state ->
        actions.ofType(PlayerAction.UpdatePlayerStatusAction::class.java)
            .switchMap(
                UpdatePlayerStatusMapper(state)
            )
    }
