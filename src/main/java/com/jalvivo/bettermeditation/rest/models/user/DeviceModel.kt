package com.jalvivo.bettermeditation.rest.models.user

import fk.b_2

/**
 * Only id and uuid are required; the other four fields may be null.
 */
data class DeviceModel(
    @b_2("id") val id: Long,
    @b_2("uuid") val uuid: String,
    @b_2("hardware_id") val hardwareId: String?,
    @b_2("push_token") val pushToken: String?,
    @b_2("adv_id") val advId: String?,
    @b_2("time_zone") val timeZone: String?
)
