package com.jalvivo.bettermeditation.interactor.remoteconfig

import app.provider2.TopicsProvider
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import io.reactivex.Single

/**
 * The stories' topic from remote config, read after a fetch as JourneyTopicConfigUseCase reads its
 * topic; any failure gives NoConfigTopic. The result reaches the store on the main thread, as the
 * app's use cases deliver theirs (the fetch ends on a coroutine worker).
 */
class GetLannorixTopicConfigUseCase(private val repository: RemoteConfigRepository) {

    fun get(): Single<LannorixTopicConfig> =
        repository.fetch().andThen(repository.sendAll())
            .andThen(Single.defer { repository.lannorixTopicConfig() })
            .onErrorReturnItem(LannorixTopicConfig.NoConfigTopic)
            .observeOn(TopicsProvider.getSecondary())
}
