/*
 * Turns an agreement into a device registration call and runs the reply through five numbered
 * steps that share the repository instance. Every request field comes from authorization data
 * derived from the agreement, and that same data is passed again to the second step.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import api.model.DeviceRequestModel
import device.Device
import data.entity.AgreementEntity
import io.reactivex.SingleSource
import timber.log.Timber

internal class RegisterDeviceFunction(private val impl: UserRepositoryImpl) : (AgreementEntity) -> SingleSource<out Device> {
    override fun invoke(agreement: AgreementEntity): SingleSource<out Device> {
        val authData = impl.authorizationMapper.toAuthorizationData(agreement)
        Timber.tag("FCM TOKEN").d(authData.pushToken)
        val device = DeviceRequestModel(
            id = authData.uuid,
            created = authData.agreementTime,
            language = authData.language,
            timeZone = authData.timeZone,
            gaid = authData.advertisingId,
            pushToken = authData.pushToken
        )
        // The steps run in this order on success; the two map steps replace the value, so later
        // steps see the new value, and an error skips them all.
        return impl.restHolder.restApi.registerDevice(device = device)
            .doOnSuccess(RegisterDeviceStep1(impl))
            .map(RegisterDeviceStep2(impl, authData))
            .doOnSuccess(RegisterDeviceStep3(impl))
            .doOnSuccess(RegisterDeviceStep4(impl, agreement))
            .map(RegisterDeviceStep5(impl))
    }
}
