/*
 * User status actions. Two data classes replace the user status or the agreement state. Four
 * payload-free objects signal agreement decline, dismiss, accept and retry.
 */
package app.redux.action

import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus

sealed interface UserStatusAction : Action {
    data class UpdateUserStatus(val status: UserStatus) : UserStatusAction
    data class UpdateAgreementState(val state: AgreementState) : UserStatusAction

    object AgreementDecline : UserStatusAction
    object AgreementDismiss : UserStatusAction
    object AgreementAccept : UserStatusAction
    object AgreementRetry : UserStatusAction
}
