/*
 * Factory for Single.defer: each call reads the journey topic config from the use case's
 * repository through flowTopicConfig.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.Single
import java.util.concurrent.Callable

class JourneyTopicConfigCall(
    private val useCase: JourneyTopicConfigUseCase
): Callable<Single<JourneyTopicConfig>> {
    override fun call(): Single<JourneyTopicConfig> = useCase.repository.flowTopicConfig()
}
