/*
 * Unwraps the progress list for the whole-progress fetch; a null data field throws a
 * NullPointerException rather than giving an empty list.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import app.journey.remote.JourneyProgressDto
import identity.DataContainer

internal object FetchWholeDataExtractor : (DataContainer<List<JourneyProgressDto>>) -> List<JourneyProgressDto> {
	override fun invoke(it: DataContainer<List<JourneyProgressDto>>): List<JourneyProgressDto> {
		return it.data!!
	}
}
