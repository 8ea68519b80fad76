/*
 * Callable returning the owner's playback queue, or null when the owner has no playback
 * controller.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import java.util.concurrent.Callable

class CurrentSessionCallable(private val owner: MediaSessionConnectionLegacyImpl) : Callable<Any?> {
	override fun call(): Any? {
		return owner.getPlaybackController()?.getPlaybackQueue();
	}
}
