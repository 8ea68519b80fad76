/*
 * Error handler for fetching one journey's progress: it ignores which Throwable occurred and
 * always returns the locally stored progress for the captured journeyId.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import journey2.JourneyProgressEntry
import io.reactivex.SingleSource

internal class FetchSingleJourneyProgressOnError(
	private val repository: JourneyProgressRepositoryImpl,
	private val journeyId: Int
) : (Throwable) -> SingleSource<out List<JourneyProgressEntry>> {
	override fun invoke(it: Throwable): SingleSource<out List<JourneyProgressEntry>> {
		return repository.loadSingleJourneyProgress(journeyId)
	}
}
