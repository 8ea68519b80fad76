package com.jalvivo.bettermeditation.domain.core.interactor.base

import io.reactivex.SingleSource
import io.reactivex.Single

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
 * Result2 is sealed, so this when is exhaustive. Success and Error each go to a separate Single
 * factory.
 */
val unwrapRxSingleResult: (Result2<Any>) -> SingleSource<Any> = { result ->
    when (result) {
        is Result2.Success -> Single.just(result.data)
        is Result2.Error -> Single.error(result.error)
    }
}
