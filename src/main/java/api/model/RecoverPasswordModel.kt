package api.model

import gp.b_2

/**
 * Carries only the email, with no password or device data.
 */
internal data class RecoverPasswordModel(
    @b_2("email")
    val email: String
)
