/*
 * RxJava Action that releases the owner's session connection when run.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.functions.Action

class SessionReleaseRunnable(private val owner: MediaSessionConnectionLegacyImpl) : Action {
	override fun run() {
		owner.getSessionConnection().release();
	}
}
