package com.jalvivo.bettermeditation.domain.core.interactor.base

import io.reactivex.SingleSource as c0_2
import io.reactivex.Single as y_2

sealed class Result2<out T> {
    data class Error(val error: Throwable) : Result2<Nothing>()
    data class Success<out T>(val data: T) : Result2<T>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data= $data]"
            is Error -> "Error[throwable= $error]"
        }
    }
}

/**
 * Result2 is sealed, so this when is exhaustive. Success and Error each go to a separate y_2
 * factory.
 */
val unwrapRxSingleResult: (Result2<Any>) -> c0_2<Any> = { result ->
    when (result) {
        is Result2.Success -> y_2.just(result.data)
        is Result2.Error -> y_2.error(result.error)
    }
}
