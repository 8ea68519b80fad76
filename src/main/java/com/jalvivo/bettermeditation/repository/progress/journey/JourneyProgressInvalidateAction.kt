/*
 * Rx Action that marks the repository's progress cache controller dirty each time it runs;
 * JourneyProgressSetFreshAction is its counterpart.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import io.reactivex.functions.Action

class JourneyProgressInvalidateAction(
	private val repository: JourneyProgressRepositoryImpl
) : Action {
	override fun run() {
		repository.cacheController.markDirty()
	}
}
