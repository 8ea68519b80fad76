/*
 * Pauses the banner's animations while a finger is down and resumes them on release or cancel.
 * Every event is then passed on to the swipe-dismiss listener, and its return value decides
 * whether the touch is consumed.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.view.MotionEvent
import android.view.View
import app.swipe.SwipeDismissTouchListener

class PauseOnTouchListener(
    private val snackBar: SwipeBanner<*>,
    private val swipeDismissListener: SwipeDismissTouchListener
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> snackBar.animations.pause()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> snackBar.animations.resume()
        }
        return swipeDismissListener.onTouch(v, event)
    }
}
