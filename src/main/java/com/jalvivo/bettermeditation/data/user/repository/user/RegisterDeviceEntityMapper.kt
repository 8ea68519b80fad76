/*
 * Turns a device-created response into a device entity by combining its device with the
 * authorization data captured at construction.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.AuthorizationData
import app.user.DeviceCreatedModel
import data.entity.DeviceEntity
import data.mapper.DeviceMapper

private class RegisterDeviceEntityMapper(
    private val repository: UserRepositoryImpl,
    private val authData: AuthorizationData
) : Function1<DeviceCreatedModel, DeviceEntity> {
    override fun invoke(it: DeviceCreatedModel) = DeviceMapper.toDeviceEntity(it.device, authData)
}
