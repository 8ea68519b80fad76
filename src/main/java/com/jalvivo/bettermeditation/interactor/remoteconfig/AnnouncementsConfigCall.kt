/*
 * Factory handed to Single.defer: each call asks the use case's repository for the announcements
 * config, at subscription time.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.Single
import java.util.concurrent.Callable

class AnnouncementsConfigCall(
    private val useCase: AnnouncementsConfigUseCase
): Callable<Single<AnnouncementsConfig>> {
    override fun call(): Single<AnnouncementsConfig> = useCase.repository.announcementsConfig()
}
