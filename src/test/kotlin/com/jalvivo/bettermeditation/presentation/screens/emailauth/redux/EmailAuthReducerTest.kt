/*
 * Checks how the reducer handles e-mail and password validation actions, starting from a state
 * whose last status is LOADING. Each helper applies one action to that state, optionally flagged
 * as a focus change. The assertions pin which input maps to which validation state.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.redux

import app.redux.action.EmailAuthAction
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ScreenState

@RunWith(RobolectricTestRunner::class)
class EmailAuthReducerTest {
    /**
     * Starting from LOADING lets the test see a validation action put the status back to INITIAL.
     */
    private val typing = EmailAuthState(lastStatus = EmailAuthStatus.LOADING)

    private fun email(input: String, focusChange: Boolean = false) =
        EmailAuthReducer(typing, EmailAuthAction.ValidateEmailAction(input, focusChange))

    private fun password(input: String, focusChange: Boolean = false) =
        EmailAuthReducer(typing, EmailAuthAction.ValidatePasswordAction(input, focusChange))

    @Test
    fun inputIsCheckedEmptyValidOrMalformedAndResetsTheStatus() {
        // Empty, well-formed, focus-change and dotted inputs each map to a different validation
        // state, and the raw text is stored unchanged.
        assertEquals(ScreenState.Loading, email("").emailValidation)
        assertEquals(ScreenState.Failure, email("me@example.com").emailValidation)
        assertEquals(ScreenState.Empty, email("me@example", focusChange = true).emailValidation)
        assertEquals(ScreenState.Success, email("me.example.com").emailValidation)
        assertEquals("me.example.com", email("me.example.com").email)
        assertEquals(EmailAuthStatus.INITIAL, email("me.example.com").lastStatus)

        // Passwords follow the same four-way split, with the focus-change flag again giving Empty.
        assertEquals(ScreenState.Loading, password("").passwordValidation)
        assertEquals(ScreenState.Failure, password("secret7").passwordValidation)
        assertEquals(ScreenState.Empty, password("abc", focusChange = true).passwordValidation)
        assertEquals(ScreenState.Success, password("two words").passwordValidation)
    }
}
