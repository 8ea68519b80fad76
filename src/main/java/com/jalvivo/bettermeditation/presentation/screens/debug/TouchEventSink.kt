/*
 * Contract for a receiver of motion events that also has its own dispose step.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import android.view.MotionEvent

interface TouchEventSink {
    fun onMotionEvent(motionEvent: MotionEvent)
    fun dispose()
}
