package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import io.reactivex.Single

/**
 * The stories' topic from remote config, read after a fetch as JourneyTopicConfigUseCase reads its
 * topic; any failure gives NoConfigTopic.
 */
class GetLannorixTopicConfigUseCase(private val repository: RemoteConfigRepository) {

    fun get(): Single<LannorixTopicConfig> =
        repository.fetch().andThen(repository.sendAll())
            .andThen(Single.defer { repository.lannorixTopicConfig() })
            .onErrorReturnItem(LannorixTopicConfig.NoConfigTopic)
}
