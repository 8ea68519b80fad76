/*
 * Exposes a full local data wipe as a Completable. It only holds the collaborators, and
 * ClearAllDataCallable reads its public fields to do the work.
 */
package com.jalvivo.bettermeditation.repository.cleardata

import app.cache.CacheTracker
import preferences.Preferences
import app.privacy.PersonalDataRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.google.common.collect.ImmutableSet
import io.reactivex.Completable
import okhttp3.Cache

@Suppress("LongParameterList")
class ClearAllDataUseCase(
    val journeysCacheController: CacheTracker,
    val momentsCacheController: CacheTracker,
    val subscriptionCacheController: CacheTracker,
    val journeyProgressCacheController: CacheTracker,
    val cacheControllers: ImmutableSet<CacheTracker>,
    val preferences: Preferences,
    val webCache: Cache,
    val personalDataRepository: PersonalDataRepository
) : UseCaseCompletable() {

    override fun buildUseCaseCompletable(): Completable {
        // fromCallable defers the wipe until subscription and repeats it for each subscriber. A
        // thrown exception becomes onError.
        return Completable.fromCallable(ClearAllDataCallable(this))
    }
}
