/*
 * An RxJava Action that, when run, disposes the controller's current disposable, or does nothing
 * if none is set.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.functions.Action

class DisposeRunnable constructor(val controller: MediaControllerImpl) : Action {

    override fun run() {
        controller.disposable?.dispose()
    }
}
