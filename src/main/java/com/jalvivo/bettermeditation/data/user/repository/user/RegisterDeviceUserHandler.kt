/*
 * Stores the auth part of a device-created response through repository.saveAuth, ignoring its
 * device.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.DeviceCreatedModel

private class RegisterDeviceUserHandler(
    private val repository: UserRepositoryImpl
) : Function1<DeviceCreatedModel, Unit> {
    override fun invoke(it: DeviceCreatedModel) = repository.saveAuth(it.auth)
}
