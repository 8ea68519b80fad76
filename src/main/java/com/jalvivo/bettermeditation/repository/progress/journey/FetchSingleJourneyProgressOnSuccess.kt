/*
 * Success handler for fetching one journey: it writes the downloaded progress to local storage,
 * marks the cache fresh, then reads the requested journey's entries back from that storage.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import journey2.JourneyProgressEntry
import io.reactivex.Completable
import io.reactivex.SingleSource
import app.journey.remote.JourneyProgressDto

internal class FetchSingleJourneyProgressOnSuccess(
	private val repository: JourneyProgressRepositoryImpl,
	private val journeyId: Int
) : (List<JourneyProgressDto>) -> SingleSource<out List<JourneyProgressEntry>> {
	override fun invoke(it: List<JourneyProgressDto>): SingleSource<out List<JourneyProgressEntry>> {
		// The refresh replaces every stored row, not just this journey's, and the fresh mark is
		// set only after that write completes.
		val endProgress: Completable = repository.localStore.refreshJourneyProgress(it)
				.doOnComplete(JourneyProgressSetFreshAction(repository))

		// andThen subscribes to the load only after the refresh completes, so the result reflects
		// the rows just written; a failed write skips the load.
		return endProgress.andThen(repository.loadSingleJourneyProgress(journeyId))
	}
}
