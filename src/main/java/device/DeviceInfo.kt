package device

/**
 * What the app tells its back end about this device: ids, time zone, OS version and language.
 */
interface DeviceInfo {
    fun getTimeZoneId(): String
    fun getFcmToken(): String?
    fun getAndroidId(): String
    fun generateUuid(): String
    fun getAdvertisingId(): String
    fun getOsVersion(): String
    fun getLocale(): String
    fun reset()
}
