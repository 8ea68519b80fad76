/*
 * Error handler for the whole-progress fetch: it drops the Throwable and returns all journey
 * progress held in local storage.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import journey2.JourneyProgressEntry
import io.reactivex.SingleSource

internal class FetchWholeJourneyProgressOnError(
	private val repository: JourneyProgressRepositoryImpl
) : (Throwable) -> SingleSource<out List<JourneyProgressEntry>> {
	override fun invoke(it: Throwable): SingleSource<out List<JourneyProgressEntry>> {
		return repository.loadWholeJourneyProgress()
	}
}
