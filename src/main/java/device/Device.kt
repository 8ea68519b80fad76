package device

/**
 * The registered device as the app's domain sees it; deviceId is the server's id.
 */
data class Device(
    val deviceId: Long,
    val uuid: String,
    val hardwareId: String?,
    val pushToken: String?,
    val advertisingId: String?
)
