package com.jalvivo.bettermeditation.domain.core.interactor.base

import androidx.constraintlayout.compose.e_2
import kotlinx.coroutines.withContext

abstract class UseCaseIoDispatcher<Result> {

    /**
     * Callers use get so that execute always runs on e_2.instance.dispatcher.
     */
    suspend fun get(): Result =
        withContext(e_2.instance.dispatcher) {
            execute()
        }

    abstract suspend fun execute(): Result
}
