/*
 * An RxJava Action that, when run, stores the request's time as a new agreement row through the
 * repository's local DAO.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.request.AcceptAgreementRequest
import data.entity.AgreementEntity
import io.reactivex.functions.Action as a_2

class AgreementSaveRunnable(
    val repository: UserRepositoryImpl,
    val request: AcceptAgreementRequest
) : a_2 {
    override fun run() {
        val localDataSource = repository.localDataSource
        // Only the time comes from the request; the other two constructor arguments are fixed at
        // 0L and false.
        val agreementEntity = AgreementEntity(0L, request.time, false)
        localDataSource.dao.insertAgreement(agreementEntity)
    }
}
