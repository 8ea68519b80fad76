/*
 * An error handler that ignores the Throwable and maps the stored DeviceEntity to its domain
 * model, so the stream continues with the local device.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.DeviceEntity
import data.mapper.DeviceMapper
import io.reactivex.functions.Function

internal class DeviceErrorMapper(
    val repository: UserRepositoryImpl,
    val deviceEntity: DeviceEntity
) : Function<Throwable, Any?> {
    override fun apply(error: Throwable): Any? = DeviceMapper.toDeviceDomainModel(deviceEntity)
}
