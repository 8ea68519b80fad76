/*
 * Builds the story list from the mood endpoint: every mood's meditations are flattened into one
 * list with shifted positions, and the bundled local stories are appended after them when the
 * region check passes.
 */
package com.jalvivo.bettermeditation.data.sleep.store.remote

import com.jalvivo.bettermeditation.data.sleep.model.StoryModel
import com.jalvivo.bettermeditation.data.sleep.rest.SleepApi

import io.reactivex.Single

import region.RegionChecker

class StoriesRestStore(
    val restApi: SleepApi,
    val regionProvider: RegionChecker,
    val ukraineStoriesDataFactory: UkraineStoriesDataFactory
) {

    fun getStories(): Single<List<StoryModel>> {
        return restApi.getMoods()
            .map {
                // Local stories are only appended for the Ukrainian region
                val factoryList = ukraineStoriesDataFactory.stories.takeIf { regionProvider.isUkraine() }.orEmpty()
                val result = mutableListOf<StoryModel>()
                result.addAll(
                    it.flatMap { it.meditations }
                        .map {
                            // Shifts each server position by 20000, so position 3 becomes 20003.
                            it.copy(position = it.position + 20000)
                        }
                )
                // plus returns a new list with the local stories last, and that list is what the
                // Single emits; the local stories are only emitted after a successful mood
                // request.
                result.plus(factoryList)
            }

    }
}
