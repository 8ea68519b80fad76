/*
 * Requests a journeys reload whenever the user status is updated to Loaded. Being an object, it
 * holds no middleware and does not read state.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import io.reactivex.Observable

internal object UserLoadedEffect {

    operator fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<CourseAction.JourneysRetry> {
        // Example: an update to Loaded emits one JourneysRetry, while any other status maps to an
        // empty stream.
        return actions
            .ofType(UserStatusAction.UpdateUserStatus::class.java)
            .switchMap { action ->
                when (action.status) {
                    is UserStatus.Loaded -> Observable.just(CourseAction.JourneysRetry)
                    else -> Observable.empty()
                }
            }
    }
}
