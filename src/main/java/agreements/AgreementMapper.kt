/*
 * Builds the authorization payload for an agreement by combining identifiers read from the device
 * with the agreement's sent flag and sent time.
 */
package agreements

import app.user.AuthorizationData
import com.jalvivo.bettermeditation.utils.device.DeviceManagerImpl
import data.entity.AgreementEntity
import device.DeviceInfo

class AgreementMapper(device: DeviceManagerImpl) {
    /**
     * The concrete device manager is held only through its DeviceInfo type, so this class reaches
     * it only through DeviceInfo members.
     */
    private val deviceInfo: DeviceInfo = device
    internal fun mapAgreement(agreementEntity: AgreementEntity): AuthorizationData {
        val fcmToken = deviceInfo.getFcmToken()
        val timeZoneId = deviceInfo.getTimeZoneId()
        val androidId = deviceInfo.getAndroidId()
        val advertisingId = deviceInfo.getAdvertisingId()
        // The arguments are positional: generated id first, then the four device values, then the
        // entity's time and flag.
        return AuthorizationData(
            deviceInfo.generateUuid(),
            fcmToken,
            timeZoneId,
            androidId,
            advertisingId,
            agreementEntity.sentTime,
            agreementEntity.sent
        )
    }
}
