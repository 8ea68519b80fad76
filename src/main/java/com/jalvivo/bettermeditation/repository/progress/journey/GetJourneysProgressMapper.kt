/*
 * Turns a raw progress response into a DataContainer by giving the imported toResult helper, used
 * here as retrieve, the body's journeys list, which is null whenever the body is missing.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import app.cache.toResult as retrieve
import app.journey.remote.JourneyProgressDto
import remote.JourneyProgressResponse
import identity.DataContainer
import retrofit2.Response

internal object GetJourneysProgressMapper : (Response<JourneyProgressResponse>) -> DataContainer<List<JourneyProgressDto>> {
	override fun invoke(it: Response<JourneyProgressResponse>): DataContainer<List<JourneyProgressDto>> {
		return it.retrieve(
				it.body()?.journeys,
		)
	}
}
