/*
 * Factory for Single.defer: each call reads localPurchaseValueConfig from the repository held by
 * GetLocalPurchaseValuesUseCase.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.Single
import java.util.concurrent.Callable

class LocalPurchaseValuesCall(
    private val useCase: GetLocalPurchaseValuesUseCase
): Callable<Single<LocalPurchaseValueConfig>> {

    override fun call(): Single<LocalPurchaseValueConfig> = useCase.repository.localPurchaseValueConfig()
}
