/*
 * An account is either the single guest object or an email with a confirmation flag.
 */
package app.user.model

sealed class Account {
    object GuestAccount : Account()
    data class EmailAccount(val email: String, val isConfirmed: Boolean) : Account()
}
