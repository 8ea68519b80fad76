/*
 * Converts stored progress results into remote DTOs through the repository's mapper, giving the
 * list type that SyncWholeProgressMapper uploads.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import app.journey.model3.JourneyProgressEntityResult
import app.journey.remote.JourneyProgressDto

internal class LoadAllProgressTransform(
	private val repository: JourneyProgressRepositoryImpl
) : (List<JourneyProgressEntityResult>) -> List<JourneyProgressDto> {
	override fun invoke(it: List<JourneyProgressEntityResult>): List<JourneyProgressDto> {
		return repository.mapper.toRemoteProgresses(it)
	}
}
