/*
 * Reduces a list of stored agreements to a state: any entry at all, even one with isAccepted
 * false, gives Accepted, and an empty list gives NotAccepted.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.AgreementEntity
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState

private class ObserveAgreementMapper(
    private val repository: UserRepositoryImpl
) : Function1<List<AgreementEntity>, AgreementState> {
    override fun invoke(it: List<AgreementEntity>): AgreementState {
        val agreement = it.firstOrNull()
        return if (agreement != null)
            AgreementState.Accepted
        else
            AgreementState.NotAccepted
    }
}
