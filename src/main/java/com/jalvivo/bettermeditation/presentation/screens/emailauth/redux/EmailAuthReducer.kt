/*
 * Builds each new EmailAuthState from the previous one and the incoming EmailAuthAction. Every
 * handled action copies the last state and changes only the fields that action concerns. Because
 * the object is itself the reducer function type, invoke just forwards to reduce, and either entry
 * point gives the same result. Actions with no branch below return the previous state object
 * unchanged.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.redux

import app.redux.action.EmailAuthAction
import app.user.model.Account
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthStatus
import state.ScreenState
import validation.Validators

public object EmailAuthReducer : (EmailAuthState, EmailAuthAction) -> EmailAuthState {

    override operator fun invoke(lastState: EmailAuthState, action: EmailAuthAction): EmailAuthState =
        reduce(lastState, action)

    public fun reduce(lastState: EmailAuthState, action: EmailAuthAction): EmailAuthState =
        when (action) {
            is EmailAuthAction.ScreenOpenedAction -> {
                // A null source on the action keeps the earlier one. For example, opening LOGIN
                // without a source after an ONBOARDING open stays attributed to ONBOARDING.
                val newAuthSource: EmailAuthSource = action.authSource ?: lastState.authSource
                val currentScreen: EmailAuthScreen = action.currentScreen

                // Each screen open resets passwordValidation, while the typed email, the password
                // and emailValidation carry over.
                lastState.copy(
                    authType = when (currentScreen) {
                        // Only the LOGIN and REGISTRATION screens choose the auth type. Every
                        // other screen, such as PASSWORD_RECOVERY, sets LOGIN rather than keeping
                        // the previous type.
                        EmailAuthScreen.LOGIN -> EmailAuthType.LOGIN
                        EmailAuthScreen.REGISTRATION -> EmailAuthType.REGISTRATION
                        else -> EmailAuthType.LOGIN
                    },
                    passwordValidation = ScreenState.Loading,
                    authSource = newAuthSource,
                    currentScreen = currentScreen,
                )
            }

            is EmailAuthAction.EmailAuthBack -> {
                lastState.copy(lastStatus = EmailAuthStatus.LOADING)
            }

            is EmailAuthAction.ValidateEmailAction -> {
                // The input is stored exactly as typed, even when it does not match, so the field
                // keeps what the user entered.
                val emailState = action.input
                val isValid = Validators.emailRegex.matches(emailState)
                lastState.copy(
                    email = emailState,
                    emailValidation = when {
                        // The branches are tried in order, so an empty input gets Loading whatever
                        // the regex result or the focus flag.
                        emailState.isEmpty() -> ScreenState.Loading
                        isValid -> ScreenState.Failure
                        action.focusChange -> ScreenState.Empty
                        else -> ScreenState.Success
                    },
                    lastStatus = EmailAuthStatus.INITIAL,
                )
            }

            is EmailAuthAction.ValidatePasswordAction -> {
                // This mirrors the email branch but uses passwordRegex. Each edit also resets
                // lastStatus to INITIAL, which clears any earlier login outcome.
                val passwordState = action.input
                val isValid = Validators.passwordRegex.matches(passwordState)
                lastState.copy(
                    password = passwordState,
                    passwordValidation = when {
                        passwordState.isEmpty() -> ScreenState.Loading
                        isValid -> ScreenState.Failure
                        action.focusChange -> ScreenState.Empty
                        else -> ScreenState.Success
                    },
                    lastStatus = EmailAuthStatus.INITIAL,
                )
            }

            is EmailAuthAction.EmailAuthForgot -> {
                // Forgot and reset clear only lastStatus and leave the credentials and validation
                // results in place.
                lastState.copy(lastStatus = EmailAuthStatus.INITIAL)
            }

            is EmailAuthAction.EmailAuthReset -> {
                lastState.copy(lastStatus = EmailAuthStatus.INITIAL)
            }

            is EmailAuthAction.UserLoginAction -> {
                // A GuestAccount maps to ANONYMOUS, and any other account subtype maps to LOGIN.
                lastState.copy(
                    lastStatus = when (action.account) {
                        is Account.GuestAccount -> EmailAuthStatus.ANONYMOUS
                        else -> EmailAuthStatus.LOGIN
                    }
                )
            }

            else -> lastState
        }

}
