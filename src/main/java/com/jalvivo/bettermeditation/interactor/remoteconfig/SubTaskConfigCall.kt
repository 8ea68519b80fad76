/*
 * Factory for Single.defer: each call reads the subtask config from the use case's repository.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.Single
import java.util.concurrent.Callable

class SubTaskConfigCall(
    private val useCase: SubTaskConfigUseCase
): Callable<Single<SubTaskConfig>> {
    override fun call(): Single<SubTaskConfig> = useCase.repository.subTaskConfig()
}
