/*
 * Supplies the sleep story list, picking its source by the cache tracker's state. When the state
 * is fresh, stories are read straight from the local DAO. When it is dirty, the remote results are
 * turned into entities, written locally, read back and mapped, and then the cache is marked fresh.
 * If the remote path fails, any locally stored stories are served instead.
 */
package com.jalvivo.bettermeditation.data.sleep.repository

import app.cache.CacheTracker
import app.content2.Story
import content.repository.ContentRepository
import converters.local.mapLocalStories
import com.jalvivo.bettermeditation.data.sleep.store.remote.StoriesRestStore
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import app.dao.holders.StoryDaoHolder
import media.StoryEntity
import io.reactivex.Single

internal class StoriesRepositoryImpl(
    private val restStore: StoriesRestStore,
    private val localStore: StoryDaoHolder,
    private val cacheController: CacheTracker
) : ContentRepository {

    /**
     * The getter builds a new Single on each access, so the cache state is read again every time
     * rather than once.
     */
    override val contents: Single<List<Story>> get() {
        return when(cacheController.state) {
            CacheState.FRESH -> localStore.storyDao.storiesSource()
                .map<List<Story>> { mapLocalStories(it) }
            CacheState.DIRTY -> restStore.getStories()
                .flatMap { stories ->
                    val entities = stories.mapTo(ArrayList()) { model ->
                        StoryEntity(
                            id = model.id,
                            payable = model.payable,
                            image = STORY_PICTURE.format(model.id),
                            audio = model.audio,
                            title = model.title,
                            description = model.description,
                            duration = model.duration,
                            position = model.position,
                            author = model.author,
                            voiceActing = model.voiceActing,
                            publisher = model.publisher
                        )
                    }
                    // Writing before reading back means dirty callers get the same database-backed
                    // mapping as fresh callers.
                    localStore.storyDao.submitStories(entities)
                    localStore.storyDao.storiesSource()
                        .map<List<Story>> { mapLocalStories(it) }
                }
                .doOnSuccess {
                    // This runs only after the local reload succeeds, so a failed fetch or write
                    // leaves the state dirty for the next access.
                    cacheController.markFresh()
                }
                // On a remote failure, serve cached stories if any exist, otherwise rethrow
                .onErrorResumeNext { throwable ->
                    localStore.storyDao.storiesSource()
                        .flatMap { cachedStories ->
                            if (cachedStories.isNotEmpty()) {
                                Single.just(cachedStories).map<List<Story>> { mapLocalStories(it) }
                            } else {
                                Single.error(throwable)
                            }
                        }
                }
        }

    }

    companion object {
        /**
         * The %d placeholder receives the story id, so each stored image path is built here rather
         * than taken from the remote model.
         */
        private const val STORY_PICTURE = "https://cdn.sleepapp.example/meditation/sleep_stories/covers/%d.png"
    }
}
