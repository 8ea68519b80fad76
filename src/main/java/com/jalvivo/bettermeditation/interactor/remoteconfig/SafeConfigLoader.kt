package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl

class SafeConfigLoader(
    repository: RemoteConfigRepositoryImpl,
) : UseCaseIoDispatcher<FirstBreathConfig>() {

    private val repository: RemoteConfigRepository = repository

    /**
     * Catches every Throwable, Errors and CancellationException included, and returns
     * NoConfigFirstBreath, so execute itself never throws.
     */
    override suspend fun execute(): FirstBreathConfig =
        try {
            repository.firstBreathConfig()
        } catch (ex: Throwable) {
            FirstBreathConfig.NoConfigFirstBreath
        }
}
