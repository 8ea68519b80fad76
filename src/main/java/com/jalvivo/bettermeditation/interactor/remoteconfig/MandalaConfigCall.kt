/*
 * Factory for Single.defer: each call reads the alternative mandala config from the use case's
 * repository.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.Single
import java.util.concurrent.Callable

class MandalaConfigCall(
    private val useCase: MandalaConfigUseCase
): Callable<Single<AlternativeMandalaConfig>> {
    override fun call(): Single<AlternativeMandalaConfig> = useCase.repository.alternativeMandalaConfig()
}
