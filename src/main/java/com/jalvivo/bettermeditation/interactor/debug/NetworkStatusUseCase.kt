/*
 * Wraps the network repository's connectivity check as a Completable use case, passing its
 * completion or error straight through.
 */
package com.jalvivo.bettermeditation.interactor.debug

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import io.reactivex.Completable
import network.NetworkRepository

class NetworkStatusUseCase(private val networkRepository: NetworkRepository) : UseCaseCompletable() {

    override fun buildUseCaseCompletable(): Completable {
        return networkRepository.checkConnectivity()
    }
    
}
