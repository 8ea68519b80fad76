/*
 * Request carrying only the email address for password recovery.
 */
package app.request

data class RecoverPasswordRequest(
    val email: String
)
