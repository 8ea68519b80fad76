/*
 * Which email authentication screen applies, including the two password-recovery steps.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class EmailAuthScreen {
    LOGIN,
    RECOVER_PASSWORD,
    RECOVER_EMAIL_SENT,
    REGISTRATION,
}
