package api.model

import gp.b_2

/**
 * Used as the createEmailAccount field of EmailAuthRequestModel.
 */
internal data class CreateEmailAccountModel(
    @b_2("email")
    val email: String,

    @b_2("password")
    val password: String
)
