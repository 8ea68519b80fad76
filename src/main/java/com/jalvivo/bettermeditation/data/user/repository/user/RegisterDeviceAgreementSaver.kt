/*
 * Ignores the saved device and inserts a copy of the captured agreement with the same id and sent
 * time but with isAccepted forced to true.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.AgreementEntity
import data.entity.DeviceEntity

private class RegisterDeviceAgreementSaver(
    private val repository: UserRepositoryImpl,
    private val agreement: AgreementEntity
) : Function1<DeviceEntity, Unit> {
    override fun invoke(deviceEntity: DeviceEntity) = repository
        .affirmationState.userDao.insertAgreement(
            AgreementEntity(
                agreementId = agreement.agreementId,
                sentTime = agreement.sentTime,
                isAccepted = true
            )
        )
}
