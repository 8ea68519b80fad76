/*
 * Declares the journey progress operations: uploading all progress, reading all of it, fetching
 * one journey with a fallback to stored data, and recording a finished journey.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import journey2.JourneyProgressEntry
import api.finish.FinishRequest.FinishJourneyRequest
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleResumeNext

interface JourneyProgressRepository {
	fun syncWholeJourneyProgress(): SingleFlatMapCompletable<*>
	fun getWholeJourneyProgress(): Single<List<JourneyProgressEntry>>
	/**
	 * Exposes SingleResumeNext, the operator that lets an error switch over to another source, as
	 * FetchSingleJourneyProgressOnError does.
	 */
	fun fetchSingleJourneyProgress(journeyId: Int): SingleResumeNext<List<JourneyProgressEntry>>
	/**
	 * The result is two completables chained in order, so the second starts only after the first
	 * completes.
	 */
	fun updateJourneyProgress(request: FinishJourneyRequest): CompletableAndThenCompletable
}
