package com.jalvivo.bettermeditation.repository.progress.journey

import app.cache.CacheTracker
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import api.finish.FinishRequest.FinishJourneyRequest
import io.reactivex.Completable
import io.reactivex.Single
import journey2.JourneyProgressEntry
import journey.JourneyProgressRequest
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
    private val restStore: JourneyProgressRestStore = restStore
    private val localStore: JourneyProgressLocalStore = localStore
    private val mapper: ProgressMapper = mapper
    private val cacheController: CacheTracker = cacheController

    /**
     * The local write runs first and the cache is marked dirty before the server call. If the
     * server call fails, the local record stays and the next read refetches.
     */
    override fun updateProgress(request: FinishJourneyRequest): Completable =
        Completable.fromCallable { localStore.finishJourneyMeditation(request) }
            .doOnComplete { cacheController.makeDirty() }
            .andThen(restStore.finishJourneyMeditation(request))

    /**
     * Maps every emission from observeAllProgress to a request and sends one per emission. It
     * completes only once the local stream completes.
     */
    override fun syncWholeJourneyProgress(): Completable = localStore
        .observeAllProgress()
        .map { mapper.mapProgressToRequest(it) }
        .flatMapCompletable {
            restStore.sendUserJourneys(JourneyProgressRequest(it))
        }

    /**
     * The cache state is read when this method is called, not on subscribe. Only a full fetch,
     * save and local read marks the cache fresh.
     */
    override fun getSingleJourneyProgress(journeyId: Int): Single<List<JourneyProgressEntry>> =
        when (cacheController.getState()) {
            CacheState.FRESH -> loadSingleJourneyProgress(journeyId)
            // Refreshes from the server and falls back to the local copy on failure
            CacheState.DIRTY -> restStore.getJourneysProgress()
                .map { response -> response.toEntryList() }
                .flatMap { progress ->
                    Completable.fromCallable { localStore.saveProgress(progress) }
                        .andThen(loadSingleJourneyProgress(journeyId))
                        .doOnSuccess { cacheController.makeFresh() }
                }
                .onErrorResumeNext { loadSingleJourneyProgress(journeyId) }
        }

    override fun getWholeJourneyProgress(): Single<List<JourneyProgressEntry>> =
        when (cacheController.getState()) {
            CacheState.FRESH -> loadWholeJourneyProgress()
            // Refreshes from the server and falls back to the local copy on failure
            CacheState.DIRTY -> restStore.getJourneysProgress()
                .map { response -> response.toEntryList() }
                .flatMap { progress ->
                    Completable.fromCallable { localStore.saveProgress(progress) }
                        .andThen(loadWholeJourneyProgress())
                        .doOnSuccess { cacheController.makeFresh() }
                }
                .onErrorResumeNext {
                    // This is the same local read as the success path, so a local failure still
                    // reaches the caller here.
                    loadWholeJourneyProgress()
                }
        }

    /**
     * Local read errors become an empty list. The whole-journey variant below has no such
     * fallback.
     */
    private fun loadSingleJourneyProgress(journeyId: Int): Single<List<JourneyProgressEntry>> =
        localStore.observeJourneyProgress(journeyId)
            .map { mapper.mapJourneyProgressToDomain(it) }
            .onErrorResumeNext(Single.just(emptyList()))

    private fun loadWholeJourneyProgress(): Single<List<JourneyProgressEntry>> =
        localStore.getProgress()
            .map { mapper.mapProgressToDomain(it) }
}
