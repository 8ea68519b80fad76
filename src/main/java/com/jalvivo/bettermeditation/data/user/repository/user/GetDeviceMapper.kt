/*
 * Converts a stored device entity into the domain Device model by delegating to DeviceMapper.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.DeviceEntity
import data.mapper.DeviceMapper
import device.Device

private class GetDeviceMapper(
    private val repository: UserRepositoryImpl
) : Function1<DeviceEntity, Device> {
    override fun invoke(it: DeviceEntity) = DeviceMapper.toDeviceDomainModel(it)
}
