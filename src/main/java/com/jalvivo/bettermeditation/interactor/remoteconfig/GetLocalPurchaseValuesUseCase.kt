/*
 * Refreshes remote config, then reads the local purchase values config. If either the fetch or
 * that read fails, the config is read again without the refresh.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import io.reactivex.Single
import app.pricing.LocalPurchaseValuesModel

class GetLocalPurchaseValuesUseCase(
    private val repository: RemoteConfigRepository
) : UseCaseSingle<LocalPurchaseValuesModel>() {

    /**
     * defer builds the read Single only after fetch has completed, not when the chain is
     * assembled.
     */
    override fun buildUseCaseSingle() =
        repository.fetch()
            .andThen(Single.defer { repository.getLocalPurchaseValuesConfig() })
            .onErrorResumeNext { repository.getLocalPurchaseValuesConfig() }
}
