/*
 * Serves the sound list for the SoundRepository interface, picking the local DAO or the REST API
 * from the CacheTracker state. A DIRTY state fetches sounds over the network, stores them as
 * SoundEntity rows, reads them back locally and marks the cache fresh. A FRESH state reads only
 * the DAO.
 */
package com.jalvivo.bettermeditation.data.sleep.repository

import app.cache.CacheTracker
import app.content2.Sound
import media.SoundEntity
import app.dao.holders.SoundDaoHolder
import converters.local.mapLocalSounds
import content.repository.SoundRepository
import com.jalvivo.bettermeditation.data.sleep.store.remote.MeditationRestHolder
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import io.reactivex.Completable
import io.reactivex.Single

internal class SoundsRepositoryImpl(
    private val restStore: MeditationRestHolder,
    private val localStore: SoundDaoHolder,
    private val cacheController: CacheTracker
) : SoundRepository {

    /**
     * Returns the REST Completable from finishSoundMeditation for the given id unchanged; the
     * local store is neither read nor written.
     */
    override fun getSoundById(sleepId: Int): Completable {
        return restStore.restApi.finishSoundMeditation(sleepId)
    }

    override val sounds: Single<List<Sound>> get() {
        // The branch is fixed when sounds is read; subscribing to the returned Single later does
        // not re-check the cache state.
        return when (cacheController.state) {
            CacheState.FRESH -> {
                localStore.soundDao.soundsSource()
                    .map<List<Sound>>(::mapLocalSounds)
            }
            // markFresh runs only after the network fetch and the local re-read both succeed,
            // since doOnSuccess comes before onErrorResumeNext; after a fallback the state stays
            // DIRTY, so the next read retries the network.
            CacheState.DIRTY -> {
                // Each sound in the REST response becomes exactly one SoundEntity with the same
                // fields, so the stored rows match the response in count and order.
                restStore.restApi.getSounds()
                    .flatMap { sounds ->
                        val stored = sounds.mapTo(ArrayList()) { sound ->
                            SoundEntity(
                                sound.id,
                                sound.payable,
                                sound.image,
                                sound.audio,
                                sound.title,
                                sound.description,
                                sound.duration,
                                sound.position
                            )
                        }

                        localStore.soundDao.submitSounds(stored)

                        // The result is re-read from the local store rather than taken from the
                        // response, so both branches map through mapLocalSounds and emit the same
                        // shape.
                        localStore.soundDao.soundsSource()
                            .map<List<Sound>>(::mapLocalSounds)
                    }
                    .doOnSuccess { cacheController.markFresh() }
                    // On failure, fall back to locally stored sounds; rethrow if there are none
                    .onErrorResumeNext { error ->
                        localStore.soundDao.soundsSource().flatMap { stored ->
                            if (stored.isNotEmpty())
                                // A non-empty stored list replaces the error; an empty one
                                // rethrows the original network error, so callers never receive an
                                // empty list from a failed refresh.
                                Single.just(stored)
                                    .map<List<Sound>>(::mapLocalSounds)
                            else Single.error(error)
                        }
                    }
            }
        }
    }
}
