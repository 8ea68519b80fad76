/*
 * Holds a device's uuid and time zone, plus optional hardware id, push token and advId.
 */
package data.entity

data class DeviceEntity(
    @JvmField val deviceId: Long,
    @JvmField val uuid: String,
    @JvmField val hardwareId: String?,
    @JvmField val pushToken: String?,
    @JvmField val advId: String?,
    @JvmField val timeZone: String
)
