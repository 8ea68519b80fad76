/*
 * Maps a list of progress DTOs to the completable that uploads it, sending the whole list as one
 * JourneyProgressRequest through the repository's rest store.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import io.reactivex.CompletableSource
import app.journey.remote.JourneyProgressDto
import journey.JourneyProgressRequest

internal class SyncWholeProgressMapper(
	private val repository: JourneyProgressRepositoryImpl
) : (List<JourneyProgressDto>) -> CompletableSource {
	override fun invoke(it: List<JourneyProgressDto>): CompletableSource {
		return repository.restStore.sendUserJourneys(JourneyProgressRequest(it))
	}
}
