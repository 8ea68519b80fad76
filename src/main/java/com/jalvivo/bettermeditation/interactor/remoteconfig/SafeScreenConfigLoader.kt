/*
 * Wraps the repository's suspending moodTrackerConfig read as a UseCaseIoDispatcher, so callers
 * get a loaded config or a fallback rather than an exception.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import kotlin.coroutines.cancellation.CancellationException

class SafeScreenConfigLoader(
    repository: RemoteConfigRepositoryImpl,
) : UseCaseIoDispatcher<MoodTrackerConfig>() {

    private val repository: RemoteConfigRepository = repository

    /**
     * Any Throwable from the repository, except cancellation, is caught and replaced by
     * NoConfigMoodTracker; execute only throws on cancellation.
     */
    override suspend fun execute(): MoodTrackerConfig =
        try {
            repository.moodTrackerConfig()
        } catch (ex: CancellationException) {
            // Without this clause the Throwable catch would swallow cancellation and let the
            // cancelled coroutine continue; it must come first to match first.
            throw ex
        } catch (ex: Throwable) {
            MoodTrackerConfig.NoConfigMoodTracker
        }
}
