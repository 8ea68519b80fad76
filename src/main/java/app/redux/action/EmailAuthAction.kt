/*
 * Email sign-in actions. Payload-free objects mark flow steps such as start, submit, retry, back
 * and dismiss. Data classes carry field input, autofill use, the opened screen and a logged-in
 * account.
 */
package app.redux.action

import app.user.model.Account
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen

sealed class EmailAuthAction : Action {
    object EmailAuthReset : EmailAuthAction()
    object EmailAuthRetry : EmailAuthAction()
    object EmailAuthStart : EmailAuthAction()
    object EmailAuthSubmit : EmailAuthAction()
    object EmailAuthForgot : EmailAuthAction()
    object EmailAuthClear : EmailAuthAction()
    object EmailAuthBack : EmailAuthAction()
    object EmailAuthDismiss : EmailAuthAction()
    object EmailAuthComplete : EmailAuthAction()
    data class AutofillUsed(val withPassword: Boolean) : EmailAuthAction()
    /**
     * Each validation action carries the raw input and whether a focus change triggered it.
     */
    data class ValidateEmailAction(val input: String, val focusChange: Boolean) : EmailAuthAction()
    data class ValidatePasswordAction(val input: String, val focusChange: Boolean) : EmailAuthAction()
    /**
     * The auth source is nullable, so a screen can be opened without a source.
     */
    data class ScreenOpenedAction(val currentScreen: EmailAuthScreen, val authSource: EmailAuthSource?) : EmailAuthAction()
    data class UserLoginAction(val account: Account) : EmailAuthAction()
}
