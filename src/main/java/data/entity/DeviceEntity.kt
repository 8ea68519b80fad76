package data.entity

/**
 * Only uuid and timeZone are required; hardwareId, pushToken and advId may be null.
 */
data class DeviceEntity(
    val id: Long,
    val uuid: String,
    val hardwareId: String?,
    val pushToken: String?,
    val advId: String?,
    val timeZone: String
)
