/*
 * Serves the sleep list for the SleepRepository interface, picking the local DAO or the REST API
 * from the CacheTracker state. A DIRTY state fetches from the network, writes SleepEntity rows,
 * reads them back locally and marks the cache fresh. A FRESH state reads only the DAO.
 */
package com.jalvivo.bettermeditation.data.sleep.repository

import app.cache.CacheTracker
import app.content2.Sleep
import media.SleepEntity
import app.dao.holders.SleepDaoHolder
import converters.local.mapLocalSleeps
import content.repository.SleepRepository
import com.jalvivo.bettermeditation.data.sleep.store.remote.SleepRestHolder
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import io.reactivex.Completable
import io.reactivex.Single

internal class SleepsRepositoryImpl(
    private val restStore: SleepRestHolder,
    private val localStore: SleepDaoHolder,
    private val cacheController: CacheTracker
) : SleepRepository {

    /**
     * Returns the REST Completable from finishSleepMeditation for the given id unchanged; the
     * local store is neither read nor written.
     */
    override fun getSleepById(sleepId: Int): Completable {
        return restStore.restApi.finishSleepMeditation(sleepId)
    }

    override val sleeps: Single<List<Sleep>> get() {
        // The state is read when sleeps is read, not at subscription, so a Single that is
        // held and subscribed later keeps the branch chosen at call time.
        return when (cacheController.state) {
            CacheState.FRESH -> {
                localStore.sleepDao.momentsSource()
                    .map<List<Sleep>>(::mapLocalSleeps)
            }
            // markFresh runs only when both the network fetch and the local re-read succeed,
            // because doOnSuccess comes before onErrorResumeNext; after a fallback the state stays
            // DIRTY, so the next read tries the network again.
            CacheState.DIRTY -> {
                // Each element of the REST response is copied field by field into one SleepEntity,
                // so the stored rows match the response in count and order.
                restStore.restApi.getSleeps()
                    .flatMap { sleeps ->
                        val stored = sleeps.mapTo(ArrayList()) { sleep ->
                            SleepEntity(
                                sleep.id,
                                sleep.payable,
                                sleep.image,
                                sleep.audio,
                                sleep.title,
                                sleep.description,
                                sleep.duration,
                                sleep.position
                            )
                        }

                        localStore.sleepDao.submitMoments(stored)

                        // The emitted list is read back from the local store rather than taken
                        // from the response, so both branches go through mapLocalSleeps and yield
                        // the same shape.
                        localStore.sleepDao.momentsSource()
                            .map<List<Sleep>>(::mapLocalSleeps)
                    }
                    .doOnSuccess { cacheController.markFresh() }
                    // On failure, fall back to locally stored sleeps; rethrow if there are none
                    .onErrorResumeNext { error ->
                        localStore.sleepDao.momentsSource().flatMap { stored ->
                            if (stored.isNotEmpty())
                                // A non-empty stored list is mapped and emitted in place of the
                                // error; an empty one rethrows the original network error, so a
                                // failed refresh never looks like an empty success.
                                Single.just(stored)
                                    .map<List<Sleep>>(::mapLocalSleeps)
                            else Single.error(error)
                        }
                    }
            }
        }
    }
}
