/*
 * Maps each email-auth screen to a fixed analytics event name. The mapping sits in the companion,
 * so it needs no instance.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth

import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen

class EmailAuthAnalytics(
    val analytics: Analytics
) {

    companion object {
        fun toAnalyticsName(screen: EmailAuthScreen): String {
            // This when is used as an expression, so it must cover every EmailAuthScreen value. A
            // new screen won't compile until it gets a name here.
            return when (screen) {
                EmailAuthScreen.LOGIN -> "log_in_with_email"
                EmailAuthScreen.REGISTRATION -> "sign_up_with_email"
                EmailAuthScreen.RECOVER_PASSWORD -> "password_recovery"
                EmailAuthScreen.RECOVER_EMAIL_SENT -> "email_sent"
            }
        }
    }
}
