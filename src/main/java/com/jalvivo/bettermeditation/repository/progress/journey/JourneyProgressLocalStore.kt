/*
 * Declares local storage for journey progress: reads of all or one journey's rows, a direct insert
 * of one finished journey, and a deferred bulk refresh from remote data.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import app.journey.model3.JourneyProgressEntity
import app.journey.model3.JourneyProgressEntityResult
import api.finish.FinishRequest.FinishJourneyRequest
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromCallable
import app.journey.remote.JourneyProgressDto

interface JourneyProgressLocalStore {
	fun getProgress(): Single<List<JourneyProgressEntity>>
	fun observeAllProgress(): Single<List<JourneyProgressEntityResult>>
	fun observeJourneyProgress(journeyId: Int): Single<List<JourneyProgressEntity>>
	/**
	 * Returns nothing, so any write it does happens during the call, not on subscription.
	 */
	fun saveProgress(request: FinishJourneyRequest)
	/**
	 * The returned completable writes nothing until it is subscribed.
	 */
	fun refreshJourneyProgress(progress: List<JourneyProgressDto>): CompletableFromCallable
}
