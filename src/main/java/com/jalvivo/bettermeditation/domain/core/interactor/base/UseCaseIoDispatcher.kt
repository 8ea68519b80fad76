package com.jalvivo.bettermeditation.domain.core.interactor.base

import dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext

abstract class UseCaseIoDispatcher<Result> {

    /**
     * Callers use get so that execute always runs on DispatcherProvider.instance.dispatcher.
     */
    suspend fun get(): Result =
        withContext(DispatcherProvider.instance.dispatcher) {
            execute()
        }

    abstract suspend fun execute(): Result
}
