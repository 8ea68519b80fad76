/*
 * Implements journey progress storage on the app database's DAO: reads wrap DAO Singles,
 * saveProgress inserts one row directly, and bulk refresh hands the actual write to
 * SaveJourneyProgressCallable.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import com.jalvivo.bettermeditation.database.AppDatabase
import app.journey.model3.JourneyProgressEntity
import app.journey.model3.JourneyProgressEntityResult
import api.finish.FinishRequest.FinishJourneyRequest
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromCallable
import app.mapper2.ProgressMapper
import app.mapper2.ProgressMapperImpl
import app.journey.remote.JourneyProgressDto

class JourneyProgressLocalStoreImpl(
	val appDatabase: AppDatabase,
	progressMapper: ProgressMapperImpl,
) : JourneyProgressLocalStore {
	/**
	 * Kept as the ProgressMapper interface even though the constructor demands the Impl;
	 * SaveJourneyProgressCallable reads this field and appDatabase from outside.
	 */
	val progressMapper: ProgressMapper = progressMapper

	override fun getProgress(): Single<List<JourneyProgressEntity>> {
		// The identity map changes only the declared element type of the result; each element
		// passes through unchanged.
		return appDatabase.getMusicDao().loadItems().map<List<JourneyProgressEntity>> { it }
	}

	override fun observeAllProgress(): Single<List<JourneyProgressEntityResult>> {
		// Despite the name, this is a Single, so it emits one snapshot and then completes rather
		// than streaming later changes.
		return appDatabase.getMusicDao().observeItems().map<List<JourneyProgressEntityResult>> { it }
	}

	override fun observeJourneyProgress(journeyId: Int): Single<List<JourneyProgressEntity>> {
		return appDatabase.getMusicDao().loadItemsByType(journeyId).map<List<JourneyProgressEntity>> { it }
	}

	/**
	 * Stores only the journey and meditation ids from the request, and does so at once on the
	 * calling thread.
	 */
	override fun saveProgress(request: FinishJourneyRequest) {
		appDatabase.getMusicDao().insertItem(
				JourneyProgressEntity(
						request.journeyId,
						request.meditationId,
				)
		)
	}

	/**
	 * A new callable is built on each call and captures the given list, so the write reflects that
	 * list whenever it is subscribed.
	 */
	override fun refreshJourneyProgress(progress: List<JourneyProgressDto>): CompletableFromCallable {
		return CompletableFromCallable(SaveJourneyProgressCallable(this, progress))
	}
}
