package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.AgreementEntity
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState

/**
 * Maps the stored agreement entity to a domain AgreementState.
 */
private class AgreementStateMapper(
    private val repository: UserRepositoryImpl
) : Function1<AgreementEntity, AgreementState> {
    override fun invoke(it: AgreementEntity) =
        if (it != null) AgreementState.Accepted else AgreementState.NotAccepted
}
