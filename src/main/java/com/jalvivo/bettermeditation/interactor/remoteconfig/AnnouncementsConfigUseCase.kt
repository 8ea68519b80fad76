/*
 * Builds a Single that reads the announcements config from the repository on subscription, with no
 * fetch before it, and emits a default AnnouncementsConfig() if that read fails.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import io.reactivex.Single

class AnnouncementsConfigUseCase(
    remoteConfigRepository: RemoteConfigRepositoryImpl
): UseCaseSingle<AnnouncementsConfig>() {

    /**
     * Public so AnnouncementsConfigCall can reach the repository through this use case.
     */
    val repository: RemoteConfigRepository = remoteConfigRepository

    override fun buildUseCaseSingle(): Single<AnnouncementsConfig> =
        Single.defer(AnnouncementsConfigCall(this))
            .onErrorReturnItem(AnnouncementsConfig())
}
