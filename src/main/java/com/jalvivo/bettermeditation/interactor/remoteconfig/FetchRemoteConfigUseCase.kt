/*
 * Fetches remote config, then, for each state the auth repository emits, sends all config values
 * again. Any error from fetching, observing or sending becomes normal completion instead of an
 * error.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import io.reactivex.Completable

class FetchRemoteConfigUseCase(
    private val configRepository: RemoteConfigRepository,
    private val userRepository: AuthRepository,
) : UseCaseCompletable() {

    override fun buildUseCaseCompletable(): Completable {
        return configRepository.fetch()
            .andThen(userRepository.observeState())
            .flatMapCompletable {
                // Runs once per emitted auth state, so sendAll repeats on every state change.
                configRepository.sendAll()
            }
            .onErrorComplete()
    }

}
