package api.model

import gp.b_2

/**
 * Every field defaults to null, so DeviceRequestModel() is valid with nothing set.
 */
internal data class DeviceRequestModel(
    @b_2("uuid")
    val uuid: String? = null,

    @b_2("agreement_time")
    val agreementTime: Long? = null,

    @b_2("time_zone")
    val timeZone: String? = null,

    @b_2("adv_id")
    val advId: String? = null,

    @b_2("hardware_id")
    val hardwareId: String? = null,

    @b_2("push_token")
    val pushToken: String? = null
)
