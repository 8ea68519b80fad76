/*
 * Accepts a user-status update only when its status is UserStatus.Loaded; ObserveUserEffect uses
 * it to decide when chat data is loaded.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.redux.core.state.UserStatus

internal object UserUpdatedPredicate: (UserStatusAction.UpdateUserStatus) -> Boolean {
    override fun invoke(it: UserStatusAction.UpdateUserStatus): Boolean {
        val status = it.status
        return status is UserStatus.Loaded
    }
}
