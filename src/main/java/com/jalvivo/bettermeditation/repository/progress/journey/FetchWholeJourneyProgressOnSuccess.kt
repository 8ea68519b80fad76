/*
 * Success handler for the whole-progress fetch: it stores the downloaded list locally, marks the
 * cache fresh once stored, then returns all stored progress read back as entries.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import journey2.JourneyProgressEntry
import io.reactivex.Completable
import io.reactivex.SingleSource
import app.journey.remote.JourneyProgressDto

internal class FetchWholeJourneyProgressOnSuccess(
	private val repository: JourneyProgressRepositoryImpl
) : (List<JourneyProgressDto>) -> SingleSource<out List<JourneyProgressEntry>> {
	override fun invoke(it: List<JourneyProgressDto>): SingleSource<out List<JourneyProgressEntry>> {
		// The refresh is deferred, so both the database write and the fresh mark happen only on
		// subscription, in that order.
		val endProgress: Completable = repository.localStore.refreshJourneyProgress(it)
				.doOnComplete(JourneyProgressSetFreshAction(repository))

		// The load starts only after the write succeeds; if the write fails, the error passes on
		// and nothing is loaded.
		return endProgress.andThen(repository.loadWholeJourneyProgress())
	}
}
