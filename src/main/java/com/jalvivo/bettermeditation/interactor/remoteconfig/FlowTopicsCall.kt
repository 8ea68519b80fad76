/*
 * Factory for Single.defer: each call reads the flow topics data config from the use case's
 * repository when subscribed.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.Single
import java.util.concurrent.Callable

class FlowTopicsCall(
    private val useCase: FlowTopicsUseCase
): Callable<Single<FlowTopicsDataConfig>> {
    override fun call(): Single<FlowTopicsDataConfig> = useCase.repository.flowTopicsDataConfig()
}
