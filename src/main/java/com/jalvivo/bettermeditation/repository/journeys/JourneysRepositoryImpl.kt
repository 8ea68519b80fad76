/*
 * Serves the journey list and single journeys as FeedbackResult values, choosing between the local
 * database and the rest store by the cache tracker's state. A fresh cache reads only local rows. A
 * dirty one asks the rest store, writes new data into the local store, reads it back and marks the
 * cache fresh, and falls back to local rows on error. Single journeys always come from the local
 * store, so they reflect whatever the last list sync wrote.
 */
package com.jalvivo.bettermeditation.repository.journeys

import app.cache.CacheTracker
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import com.jalvivo.bettermeditation.interactor.feedback.CompletableOrFeedbackFunction
import com.jalvivo.bettermeditation.interactor.feedback.ListOrCompletableFunction
import com.jalvivo.bettermeditation.interactor.journeys.ModeSwitchFunction
import com.jalvivo.bettermeditation.interactor.journeys.SourceSwitchFunction
import com.jalvivo.bettermeditation.model.DataState
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import journey.JourneyModel
import app.journey.model.JourneyWithMeditations
import app.journey.domain.FeedbackResult
import app.mapper2.JourneyMapper
import app.mapper2.JourneyMapperImpl
import io.reactivex.Single

class JourneysRepositoryImpl(
    restStore: JourneysRestStoreImpl,
    localStore: JourneysLocalStoreImpl,
    journeysMapper: JourneyMapperImpl,
    cacheController: CacheTracker
) : JourneysRepository {
    /**
     * The constructor takes concrete implementations, but the fields hold interface types, so the
     * rest of the class depends only on those interfaces.
     */
    val restStore: JourneysRestStore = restStore
    val localStore: JourneysLocalStore = localStore
    val journeysMapper: JourneyMapper = journeysMapper
    val cacheController: CacheTracker = cacheController

    companion object {
        /**
         * Writes the mapped network models to the local store and then reads the whole list back,
         * so the result is what the database holds after the write rather than the raw response.
         * The save runs synchronously when this function is called, inside the flat-map of the
         * network result, before the returned SingleMap is subscribed.
         */
        private fun updateMoments(
            impl: JourneysRepositoryImpl,
            list: List<JourneyModel>
        ): SingleMap<List<JourneyWithMeditations>, List<FeedbackResult>> {
            // toJourneyCollection splits the models into the journeys and meditations that
            // saveMappingResults replaces.
            impl.localStore.saveMappingResults(impl.journeysMapper.toJourneyCollection(list))
            return SingleMap(
                impl.localStore.getJourneys(),
                ListOrCompletableFunction({
                    impl.journeysMapper.toJourneys(it)
                }, 1)
            )
        }
    }

    /**
     * The cache state is read once when this is called, so it fixes the path of the Single built
     * here; a later state change does not alter a Single already returned.
     */
    override fun getJourneys(): Single<List<FeedbackResult>> {
        return when (cacheController.state) {
            // No network work on this path; errors from the local read reach the caller unchanged.
            CacheState.FRESH ->
                SingleMap(
                    localStore.getJourneys(),
                    ModeSwitchFunction({
                        journeysMapper.toJourneys(it)
                    }, 1)
                )
            // The tracker is only marked fresh after the network path succeeds, so after a
            // fallback the state stays dirty and the next call tries the rest store again.
            CacheState.DIRTY -> {
                // On any error in the network path, including a null it.data, falls back to the
                // local list; an empty list passes the original throwable to Single.error instead.
                SingleResumeNext(
                    SingleDoOnSuccess(
                        SingleFlatMap(
                            restStore.getJourneys(),
                            SourceSwitchFunction({ it ->
                                when (it.dataState) {
                                    // The server reports no change, so local rows are preferred;
                                    // only an empty local table forces a write from the response
                                    // data.
                                    DataState.NOT_MODIFIED -> {
                                        return@SourceSwitchFunction SingleFlatMap(
                                            localStore.getJourneys(),
                                            { list: List<JourneyWithMeditations> ->
                                                if (list.isEmpty()) {
                                                    // Here it is still the rest result from the outer
                                                    // lambda, since the inner lambda names its own
                                                    // parameter list. For example, a not-modified reply
                                                    // against an empty table saves it.data and returns
                                                    // the rows read back.
                                                    updateMoments(
                                                        this@JourneysRepositoryImpl,
                                                        it.data as List<JourneyModel>
                                                    )
                                                } else {
                                                    Single.just(
                                                        journeysMapper.toJourneys(
                                                            list
                                                        )
                                                    )
                                                }
                                            }
                                        )
                                    }
                                    // New data always replaces the local rows, even when local
                                    // rows already exist.
                                    DataState.FRESH ->
                                        return@SourceSwitchFunction updateMoments(
                                            this@JourneysRepositoryImpl,
                                            it.data as List<JourneyModel>
                                        )
                                }
                            }, 1)
                        ),
                        FunctionConsumer {
                            // Runs after either the not-modified or the fresh branch emits a list,
                            // but not when the resume function below supplies the result.
                            cacheController.markFresh()
                        }
                    ),
                    Function { throwable: Throwable ->
                        SingleFlatMap(
                            localStore.getJourneys(),
                            { list: List<JourneyWithMeditations> ->
                                if (list.isEmpty()) Single.error(throwable) else Single.just(
                                    journeysMapper.toJourneys(
                                        list
                                    )
                                )
                            })
                    }
                )
            }
        }
    }

    /**
     * No cache check or network call: the stored journey and its meditations are mapped through
     * toJourney, and errors from the local lookup are passed on unmapped.
     */
    override fun getJourney(journeyId: Int): SingleMap<JourneyWithMeditations, FeedbackResult> {
        return SingleMap(
            localStore.getJourney(journeyId),
            CompletableOrFeedbackFunction({
                journeysMapper.toJourney(
                    it.journey,
                    it.meditations
                )
            }, 1)
        )
    }
}
