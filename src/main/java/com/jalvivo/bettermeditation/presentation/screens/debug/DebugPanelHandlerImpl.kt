package com.jalvivo.bettermeditation.presentation.screens.debug

import android.app.Activity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import com.jalvivo.bettermeditation.interactor.debug.NetworkStatusUseCase
import io.reactivex.Completable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Handles the way that a user enters the debug mode.
 *
 * Right now a user performs a long touch of the screen with three fingers.
 */
internal class DebugPanelHandlerImpl(
    val activity: Activity,
    private val useCase: NetworkStatusUseCase
) : TouchEventSink {
    /**
     * Resolved on the first touch, so the activity's content view must exist by then. NONE means
     * the initialization is not synchronized.
     */
    private val container by lazy(LazyThreadSafetyMode.NONE) { activity.findViewById<View>(android.R.id.content) }
    private var touchObserver: CallbackCompletableObserver? = null

    // Remember the count of pointer while change it
    // Needs for understand when it was the the only 3 fingers on the screen
    private var lastPointerCount = 0

    override fun onMotionEvent(event: MotionEvent) {
        // A timer starts only when the count rises to exactly three. Going from four fingers down
        // to three does not start one.
        if (event.pointerCount == 3) {
            // Detect when there is 3 fingers
            if (event.pointerCount > lastPointerCount) {
                // Detects when exactly 3 fingers was touched the screen
                touchObserver = Completable
                    .complete()
                    .delay(10_000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .andThen(useCase.observeOnMainThread())
                    .doOnSubscribe {
                        // The haptic fires when the timer starts, as soon as three fingers land,
                        // and not when the panel opens ten seconds later.
                        container.performHapticFeedback(
                            HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                    }
                    .subscribeWith(CallbackCompletableObserver(ShowDebugPanelRunnable(this)))
            }
        }

        // Recorded before the cancel check so the next event compares against it. Any count other
        // than three drops the pending timer.
        lastPointerCount = event.pointerCount
        if (event.pointerCount != 3) {
            dispose()
        }
    }

    /**
     * Does nothing if no timer is pending. Clearing the field lets a later three-finger touch
     * start a fresh one.
     */
    override fun dispose() {
        touchObserver?.dispose()
        touchObserver = null
    }
}
