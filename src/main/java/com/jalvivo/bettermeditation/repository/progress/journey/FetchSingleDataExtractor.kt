/*
 * Unwraps the progress list for the single-journey fetch; a null data field throws a
 * NullPointerException instead of yielding an empty list.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import app.journey.remote.JourneyProgressDto
import identity.DataContainer

internal object FetchSingleDataExtractor : (DataContainer<List<JourneyProgressDto>>) -> List<JourneyProgressDto> {
	override fun invoke(it: DataContainer<List<JourneyProgressDto>>): List<JourneyProgressDto> {
		return it.data!!
	}
}
