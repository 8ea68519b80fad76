/*
 * Factory for Single.defer: each call reads the sale screen config from the use case's repository
 * as a DobivashkaConfig.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.Single
import java.util.concurrent.Callable

class CloseButtonConfigCall(
    private val useCase: CloseButtonConfigUseCase
): Callable<Single<DobivashkaConfig>> {
    override fun call(): Single<DobivashkaConfig> = useCase.repository.saleScreenConfig()
}
