/*
 * Runs execute on DispatcherProvider's dispatcher.
 */
package com.jalvivo.bettermeditation.domain.core.interactor.base

import dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext
import app.promocode.GetPromocodeRequest

abstract class UseCaseIoDispatcherWithRequest<Result, Request> {

    suspend fun get(request: GetPromocodeRequest): Result =
        withContext(DispatcherProvider.instance.dispatcher) {
            // get accepts only a GetPromocodeRequest; the generic cast to Request is unchecked, so
            // it is not verified here.
            execute(request as Request)
        }

    abstract suspend fun execute(request: Request): Result
}
