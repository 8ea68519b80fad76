/*
 * Navigation directions for the forgot-password action, carrying the email as a Bundle string
 * under the key "email".
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R

data class ShowForgotPasswordAction(val email: String) : NavDirections {
    override val actionId: Int = R.id.action_show_forgot_password

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on each read, so changes to one result never reach later
            // reads.
            val result = Bundle()
            result.putString("email", email)
            return result
        }

    override fun toString(): String = "ActionShowForgotPassword(email=$email)"
}
