/*
 * Builds a Single that lazily reads a device source, runs an update step on it with the given
 * device entity, and replaces any error with a fallback built from that same entity.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.DeviceEntity
import device.Device
import io.reactivex.Single
import io.reactivex.SingleSource

private class CreateAuthDeviceSingle(
    private val repository: UserRepositoryImpl,
) : Function1<DeviceEntity, SingleSource<out Device>> {
    // Falls back to the locally stored device when the update fails.
    override fun invoke(deviceEntity: DeviceEntity): Single<out Device> = Single
        .fromCallable(UpdateDeviceSource(repository, 0))
        .flatMap(UpdateDeviceStep(repository, deviceEntity))
        .onErrorReturn(UpdateDeviceFallback(repository, deviceEntity))
}
