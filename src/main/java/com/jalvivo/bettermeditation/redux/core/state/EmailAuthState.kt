/*
 * Email sign-in form state: the typed credentials, a validation state for each field, and the auth
 * type, source, screen and last status, so a default instance is a blank login form.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import state.ScreenState as ValidationState

data class EmailAuthState(
    val email: String = "",
    val password: String = "",
    val emailValidation: ValidationState = ValidationState.Loading,
    val passwordValidation: ValidationState = ValidationState.Loading,
    val authType: EmailAuthType = EmailAuthType.LOGIN,
    val authSource: EmailAuthSource = EmailAuthSource.ONBOARDING,
    val currentScreen: EmailAuthScreen = EmailAuthScreen.LOGIN,
    val lastStatus: EmailAuthStatus = EmailAuthStatus.INITIAL,
)
