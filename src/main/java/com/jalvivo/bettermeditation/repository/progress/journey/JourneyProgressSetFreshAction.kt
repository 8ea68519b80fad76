/*
 * Rx Action that marks the repository's progress cache controller fresh; fetch success handlers
 * attach it so it runs only after the local refresh completes.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import io.reactivex.functions.Action

class JourneyProgressSetFreshAction(
	private val repository: JourneyProgressRepositoryImpl
) : Action {
	override fun run() {
		repository.cacheController.markFresh()
	}
}
