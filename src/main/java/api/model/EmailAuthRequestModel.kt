package api.model

import gp.b_2

/**
 * Both parts are required. Unlike DeviceRequestModel's fields, neither may be null.
 */
internal data class EmailAuthRequestModel(
    @b_2("device")
    val device: DeviceRequestModel,

    @b_2("email_account")
    val createEmailAccount: CreateEmailAccountModel
)
