/*
 * Factory for Single.defer: each call reads the lannorix topic config from the use case's
 * repository.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.Single
import java.util.concurrent.Callable

class VariantNoConfigCall(
    private val useCase: VariantNoConfigUseCase
): Callable<Single<LannorixTopicConfig>> {
    override fun call(): Single<LannorixTopicConfig> = useCase.repository.lannorixTopicConfig()
}
