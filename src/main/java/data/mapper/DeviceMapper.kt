/*
 * Converts between the stored device entity and domain models: reading maps an entity field by
 * field to Device, while writing combines a DeviceModel's identifiers with time zone, push token
 * and advertising id from AuthorizationData.
 */
package data.mapper

import app.user.AuthorizationData
import app.user.DeviceModel
import data.entity.DeviceEntity
import device.Device

object DeviceMapper {

    fun toDeviceDomainModel(deviceEntity: DeviceEntity) = with(deviceEntity) {
        Device(
            deviceId = deviceId,
            uuid = uuid,
            hardwareId = hardwareId,
            pushToken = pushToken,
            advertisingId = advId
        )
    }

    internal fun toDeviceEntity(
        deviceModel: DeviceModel,
        authData: AuthorizationData
    ) = with(deviceModel) {
        DeviceEntity(
            deviceId = id,
            uuid = uuid,
            hardwareId = hardwareId,
            timeZone = authData.timeZone,
            pushToken = authData.pushToken,
            advId = authData.advertisingId
        )
    }
}
