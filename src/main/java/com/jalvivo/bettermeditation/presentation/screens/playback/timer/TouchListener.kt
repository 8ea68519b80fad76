package com.jalvivo.bettermeditation.presentation.screens.playback.timer

import android.view.MotionEvent
import android.view.View

object TouchListener : View.OnTouchListener {
    // add this listener to prevent touch events handling by parent views
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        // Returning true marks the event consumed, so normal dispatch skips the view's own
        // onTouchEvent. It is called by hand here.
        v.onTouchEvent(event)
        return true
    }
}
