/*
 * Ignores the error and returns the repository's deviceFallback source in place of the failed
 * device lookup.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import device.Device
import io.reactivex.SingleSource

private class GetDeviceErrorHandler(
    private val repository: UserRepositoryImpl
) : Function1<Throwable, SingleSource<out Device>> {
    override fun invoke(it: Throwable) = repository.deviceFallback
}
