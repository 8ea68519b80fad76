/*
 * Builds a new UserState for each user-status action. Most actions copy the state with one field
 * replaced. Agreement acceptance resets the state to its defaults. Any other action leaves the
 * state unchanged. Through invoke, the object can be passed wherever a reducer function is
 * expected.
 */
package com.jalvivo.bettermeditation.user.redux

import app.redux.action.UpdatePropertiesStatus
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.redux.core.state.UserState

object UserReducer : (UserState, UserStatusAction) -> UserState {
    fun reduce(
        state: UserState,
        action: UserStatusAction
    ): UserState {
        // AgreementAccept builds a fresh UserState(), so it drops every field, including any
        // agreement state set earlier. The else branch covers UserStatusAction subtypes not listed
        // here.
        return when (action) {
            is UserStatusAction.UpdateAgreementState -> state.copy(agreementState = action.state)
            is UserStatusAction.UpdateUserStatus -> state.copy(userStatus = action.status)
            is UpdatePropertiesStatus -> state.copy(businessUserPropertiesStatus = action.status)
            is UserStatusAction.AgreementAccept -> UserState()
            else -> state
        }
    }

    override fun invoke(state: UserState, action: UserStatusAction): UserState = reduce(state, action)
}
