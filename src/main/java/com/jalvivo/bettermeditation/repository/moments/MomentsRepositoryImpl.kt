/*
 * Serves moments from local storage or the network, depending on the cache tracker's state. When
 * the state is FRESH, it reads the stored moments and maps them. When it is DIRTY, it fetches from
 * the rest store, stores new data, marks the cache fresh on success, and falls back to stored
 * moments on error. Single moments are read only from the local store. Finishing a moment goes
 * straight to the rest store.
 */
package com.jalvivo.bettermeditation.repository.moments

import app.cache.CacheTracker
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import com.jalvivo.bettermeditation.model.DataState
import app.moment2.MomentRepository
import io.reactivex.Completable
import io.reactivex.Single
import app.mapper2.RestMomentMapper
import app.meditation.moment.MomentEntry
import app.moment.MomentModel
import api.finish.FinishRequest

class MomentsRepositoryImpl(
    private val restStore: MomentsRestStore,
    private val localStore: MomentsLocalStore,
    private val mapper: RestMomentMapper,
    private val cacheController: CacheTracker
) : MomentRepository {

    /**
     * This when expression has no else branch, so any new CacheState value needs a branch here
     * before the code compiles.
     */
    override fun getMoments(): Single<List<MomentEntry>> =
        when(cacheController.state){
            CacheState.FRESH -> localStore.moments
                .map<List<MomentEntry>>(mapper::toRestMoments)
            CacheState.DIRTY -> restStore.getMoments()
                .flatMap<List<MomentEntry>> { response ->
                    when(response.dataState){
                        // With three stored moments, the response data is ignored and those three
                        // are mapped; with none, response.data!! is saved, and a null body throws
                        // inside flatMap, which reaches the error fallback below.
                        DataState.NOT_MODIFIED -> {
                            // Refill the cache from the response only when nothing is stored yet
                            localStore.moments
                                .flatMap { moments ->
                                    if(moments.isEmpty()) updateMoments(response.data!!) 
                                    else Single.just(mapper.toRestMoments(moments))
                                }
                        }
                        DataState.FRESH -> {
                            updateMoments(response.data!!)
                        }
                    }
                    
                }
                .doOnSuccess {  cacheController.markFresh() }
                // On failure fall back to the stored moments; fail only if there are none
                .onErrorResumeNext { throwable ->
                    localStore.moments
                        .flatMap { moments ->
                            if (moments.isEmpty()) {
                                Single.error(throwable)
                            } else {
                                Single.just(mapper.toRestMoments(moments))
                            }
                        }
                }
            
        }
    
    override fun loadMoment(momentId: Int): Single<MomentEntry> = 
        localStore.getMoment(momentId)
            .map(mapper::toRestMoment)

    override fun createMoment(request: FinishRequest.FinishMomentRequest): Completable = restStore.finishMoment(request)
    
    /**
     * The save happens as soon as this is called inside flatMap; only the re-read that maps the
     * stored entities back is deferred into the returned Single.
     */
    private fun updateMoments(moments: List<MomentModel>) = mapper.toRestMomentEntities(moments).let { list ->
        localStore.saveMoments(list)
        localStore.moments.map(mapper::toRestMoments)
    }
    
}
