/*
 * Converts the server's device model into a storable device entity, merging in the authorization
 * data held from construction, for use as a reactive map step.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.AuthorizationData
import app.user.DeviceModel
import data.entity.DeviceEntity

internal class UpdateDeviceMapFunction(
    private val impl: UserRepositoryImpl,
    private val authData: AuthorizationData
) : (DeviceModel) -> DeviceEntity {
    override fun invoke(device: DeviceModel): DeviceEntity {
        return impl.deviceMapper.toDeviceEntity(device, authData)
    }
}
