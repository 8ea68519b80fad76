package com.jalvivo.bettermeditation.repository.progress.journey

import app.cache.CacheTracker
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import api.finish.FinishRequest.FinishJourneyRequest
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleResumeNext
import journey2.JourneyProgressEntry
import app.journey.remote.JourneyProgressDto
import app.mapper2.ProgressMapper
import app.mapper2.ProgressMapperImpl

class JourneyProgressRepositoryImpl(
    restStore: JourneyProgressRestStoreImpl,
    localStore: JourneyProgressLocalStoreImpl,
    mapper: ProgressMapperImpl,
    cacheController: CacheTracker
) : JourneyProgressRepository {

    /**
     * Fields are typed by interface even though the constructor takes the concrete classes.
     */
    internal val restStore: JourneyProgressRestStore = restStore
    internal val localStore: JourneyProgressLocalStore = localStore
    internal val mapper: ProgressMapper = mapper
    internal val cacheController: CacheTracker = cacheController

    /**
     * The local write runs first and the cache is marked dirty before the server call. If the
     * server call fails, the local record stays and the next read refetches.
     */
    override fun updateJourneyProgress(request: FinishJourneyRequest): CompletableAndThenCompletable =
        CompletableAndThenCompletable(
            Completable.fromAction { localStore.saveProgress(request) }
                .doOnComplete(JourneyProgressInvalidateAction(this)),
            restStore.finishJourneyMeditation(request)
        )

    /**
     * Sends the locally stored progress of every journey to the server in one request.
     */
    override fun syncWholeJourneyProgress(): SingleFlatMapCompletable<*> =
        SingleFlatMapCompletable(
            localStore.observeAllProgress().map(LoadAllProgressTransform(this)),
            SyncWholeProgressMapper(this)
        )

    /**
     * The cache state is read when this method is called, not on subscribe. Only a full fetch,
     * save and local read marks the cache fresh; a failed fetch falls back to the local copy.
     */
    override fun getWholeJourneyProgress(): Single<List<JourneyProgressEntry>> =
        when (cacheController.state) {
            CacheState.FRESH -> loadWholeJourneyProgress()
            CacheState.DIRTY -> fetchJourneysProgress()
                .flatMap(FetchWholeJourneyProgressOnSuccess(this))
                .onErrorResumeNext(FetchWholeJourneyProgressOnError(this))
        }

    /**
     * Errors resume with the local read of this journey, so failures come only from local storage.
     */
    override fun fetchSingleJourneyProgress(journeyId: Int): SingleResumeNext<List<JourneyProgressEntry>> =
        SingleResumeNext(
            fetchJourneysProgress().flatMap(FetchSingleJourneyProgressOnSuccess(this, journeyId)),
            FetchSingleJourneyProgressOnError(this, journeyId)
        )

    // A body without journeys fails the fetch, so the callers fall back to the local copy.
    private fun fetchJourneysProgress(): Single<List<JourneyProgressDto>> =
        restStore.getJourneysProgress().map { it.journeys!! }

    /**
     * Local read errors become an empty list. The whole-journey variant below has no such
     * fallback.
     */
    internal fun loadSingleJourneyProgress(journeyId: Int): Single<List<JourneyProgressEntry>> =
        localStore.observeJourneyProgress(journeyId)
            .map(LoadSingleProgressTransform(this))
            .onErrorResumeNext(Single.just(emptyList()))

    internal fun loadWholeJourneyProgress(): Single<List<JourneyProgressEntry>> =
        localStore.getProgress()
            .map(LoadWholeProgressTransform(this))
}
