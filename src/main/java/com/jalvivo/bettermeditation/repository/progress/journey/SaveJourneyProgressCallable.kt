/*
 * Does the database write behind refreshJourneyProgress and runs only when the returned
 * completable is subscribed.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import app.journey.remote.JourneyProgressDto
import java.util.concurrent.Callable

// Replaces all stored journey progress with the given list.
class SaveJourneyProgressCallable(
	private val store: JourneyProgressLocalStoreImpl,
	private val progress: List<JourneyProgressDto>
) : Callable<Unit> {
	override fun call() {
		// Clearing first means rows missing from the new list are gone afterwards, and an empty
		// list leaves no progress stored.
		store.appDatabase.getMusicDao().clearItems()
		store.appDatabase.getMusicDao().insertItems(store.progressMapper.toProgressEntities(progress))
	}
}
