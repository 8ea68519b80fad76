/*
 * Wraps the repository's suspending firstBreathConfig read as a UseCaseIoDispatcher, so callers
 * get either the loaded config or a fallback value instead of an exception.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import kotlin.coroutines.cancellation.CancellationException

class SafeConfigLoader(
    repository: RemoteConfigRepositoryImpl,
) : UseCaseIoDispatcher<FirstBreathConfig>() {

    private val repository: RemoteConfigRepository = repository

    /**
     * Catches every Throwable, Errors included, and returns NoConfigFirstBreath;
     * only CancellationException is rethrown, so execute throws nothing else.
     */
    override suspend fun execute(): FirstBreathConfig =
        try {
            repository.firstBreathConfig()
        } catch (ex: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating to the caller; this clause must
            // stay above the Throwable one, because the first matching catch wins.
            throw ex
        } catch (ex: Throwable) {
            FirstBreathConfig.NoConfigFirstBreath
        }
}
