/*
 * Discards the emitted device and returns the repository's user load, so a device emission only
 * triggers a fresh read of the user.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import device.Device
import data.entity.UserEntity
import io.reactivex.SingleSource

internal class RetrieveUserReloadFunction(private val impl: UserRepositoryImpl) : (Device) -> SingleSource<out UserEntity> {
    override fun invoke(device: Device): SingleSource<out UserEntity> {
        return impl.loadUserEntity()
    }
}
