/*
 * Persists a registered device entity through the user DAO's replaceDevice, returning Unit for use
 * as a side-effect step.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.DeviceEntity

private class RegisterDeviceSaver(
    private val repository: UserRepositoryImpl
) : Function1<DeviceEntity, Unit> {
    override fun invoke(deviceEntity: DeviceEntity) {
        repository.affirmationState.userDao.replaceDevice(deviceEntity)
    }
}
