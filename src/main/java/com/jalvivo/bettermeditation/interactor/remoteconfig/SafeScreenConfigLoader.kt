package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl

class SafeScreenConfigLoader(
    repository: RemoteConfigRepositoryImpl,
) : UseCaseIoDispatcher<MoodTrackerConfig>() {

    private val repository: RemoteConfigRepository = repository

    /**
     * Any Throwable from the repository, cancellation included, is caught and replaced by
     * NoConfigMoodTracker; execute never throws.
     */
    override suspend fun execute(): MoodTrackerConfig =
        try {
            repository.moodTrackerConfig()
        } catch (ex: Throwable) {
            MoodTrackerConfig.NoConfigMoodTracker
        }
}
