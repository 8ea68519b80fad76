/*
 * Converts one journey's stored progress entities into entries through the repository's mapper,
 * for the single-journey load.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import journey2.JourneyProgressEntry
import app.journey.model3.JourneyProgressEntity

internal class LoadSingleProgressTransform(
	private val repository: JourneyProgressRepositoryImpl
) : (List<JourneyProgressEntity>) -> List<JourneyProgressEntry> {
	override fun invoke(it: List<JourneyProgressEntity>): List<JourneyProgressEntry> {
		return repository.mapper.toLocalProgresses(it)
	}
}
