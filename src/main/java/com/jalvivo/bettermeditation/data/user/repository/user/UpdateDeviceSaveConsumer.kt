/*
 * Stores the given device entity through the shared DAO and returns nothing, so it suits
 * side-effect steps.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.DeviceEntity

internal class UpdateDeviceSaveConsumer(private val impl: UserRepositoryImpl) : (DeviceEntity) -> Unit {
    override fun invoke(device: DeviceEntity) {
        impl.affirmationState.dao.insertDevice(device)
    }
}
