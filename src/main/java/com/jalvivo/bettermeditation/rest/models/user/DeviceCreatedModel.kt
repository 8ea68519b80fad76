package com.jalvivo.bettermeditation.rest.models.user

import fk.b_2

/**
 * Pairs the created device with its auth tokens, and neither part may be null.
 */
data class DeviceCreatedModel(
    @b_2("device") val device: DeviceModel,
    @b_2("auth") val auth: AuthModel
)
