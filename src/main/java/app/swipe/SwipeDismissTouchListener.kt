/*
 * Lets a user drag a view sideways. On release, it either slides the view off and fades it before
 * calling the callback, or animates it back. Movement becomes a swipe only when it is clearly
 * horizontal; the view then follows the finger, and its own touch handling is cancelled. Gesture
 * state lives in fields and is reset on up or cancel.
 */
package app.swipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class SwipeDismissTouchListener(view: View, private val callback: () -> Unit) : View.OnTouchListener {

    /**
     * What a swiped view tells the listener; onDismiss runs once the view has slid away.
     */
    interface DismissCallbacks {
        fun canDismiss(): Boolean
        fun onDismiss(view: View)
        fun onMove()
    }

    /**
     * Adapts DismissCallbacks to the lambda form; this listener only ever calls onDismiss, never
     * canDismiss or onMove.
     */
    constructor(view: View, callbacks: DismissCallbacks) : this(view, { callbacks.onDismiss(view) })
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int

    init {
        val configuration = ViewConfiguration.get(view.context)
        touchSlop = configuration.scaledTouchSlop
        // The fling threshold is sixteen times the platform minimum; for example, a scaled minimum
        // of 50 px/s gives 800 px/s.
        minFlingVelocity = configuration.scaledMinimumFlingVelocity * 16
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
    }

    private var velocityTracker: VelocityTracker? = null
    private var lastTranslationX = 0f
    private var downX = 0f
    private var downY = 0f
    private var swiping = false
    private var swipeOffset = 0
    /**
     * Duration in milliseconds for the dismiss, return and cancel animations; callers may change
     * it.
     */
    var animationDuration = 100L
    private var viewWidth = 1 // 1 until the view's width has been read

    @SuppressLint("Recycle")
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // Shifts the event's local coordinates by the last stored drag distance before any
        // handling.
        event.offsetLocation(lastTranslationX, 0f)

        if (viewWidth == 1) {
            viewWidth = v.width
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(event)
                return true
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker?.apply {
                    val deltaX = event.rawX - downX
                    addMovement(event)
                    // Units of 1000 give velocities in pixels per second, matching the fling
                    // bounds.
                    computeCurrentVelocity(1000)

                    val velocityX = xVelocity
                    val absVelocityX = abs(velocityX)
                    val absVelocityY = abs(yVelocity)

                    var dismiss = false
                    var dismissRight = false

                    // With a 400 px wide view, a swipe released more than 200 px from the down
                    // point dismisses toward the side of the drag.
                    if (abs(deltaX) > viewWidth / 2 && swiping) {
                        dismiss = true
                        dismissRight = deltaX > 0
                    } else if (minFlingVelocity <= absVelocityX
                        && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX
                        && absVelocityY < absVelocityX
                        && swiping
                    ) {
                        // dismiss only if flinging in the same direction as dragging
                        dismiss = (velocityX < 0) == (deltaX < 0)
                        dismissRight = velocityX > 0
                    }
                    // The view slides a full width off toward its side and fades out, and the
                    // callback runs only when that animation ends.
                    if (dismiss) {
                        // dismiss
                        v.animate().translationX((if (dismissRight) viewWidth else -viewWidth).toFloat()).alpha(0f).setDuration(animationDuration)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {

                                    callback()
                                }
                            })
                    } else if (swiping) {
                        // A swipe that did not qualify springs back to its start and full opacity.
                        v.animate().translationX(0f).alpha(1f).setDuration(animationDuration).setListener(null)
                    }
                    recycle()
                    velocityTracker = null
                }
                lastTranslationX = 0f
                downX = 0f
                downY = 0f
                // A finished swipe consumes the up event; otherwise the view is reset, and
                // returning false lets the view handle the release itself.
                if (swiping) {
                    swiping = false
                    return true
                } else {
                    v.animate().translationX(0f).alpha(1f).setDuration(animationDuration).setListener(null)
                    lastTranslationX = 0f
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel restores the view and clears all gesture state without dismissing.
                v.animate().translationX(0f).alpha(1f).setDuration(animationDuration).setListener(null)
                velocityTracker?.recycle()
                velocityTracker = null
                lastTranslationX = 0f
                downX = 0f
                downY = 0f
                swiping = false
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val deltaX = event.rawX - downX
                val deltaY = event.rawY - downY
                // With slop 16, dx 30 and dy 10 starts a swipe, since 30 > 16 and 10 < 15.
                if (abs(deltaX) > touchSlop && abs(deltaY) < abs(deltaX) / 2) {
                    swiping = true
                    // Subtracting the slop later keeps the view from jumping: dx 30 with slop 16
                    // translates it by 14.
                    swipeOffset = if (deltaX > 0) touchSlop else -touchSlop

                    // Keep the parent from intercepting and cancel the view's own touch handling
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // A copy of this event is marked as cancel, keeping the pointer index bits,
                    // fed to the view and then recycled.
                    val cancelEvent = MotionEvent.obtain(event)
                    cancelEvent.action = MotionEvent.ACTION_CANCEL or (event.actionIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    v.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }

                if (swiping) {
                    // The stored drag is applied to the next event's coordinates at the top of
                    // onTouch.
                    lastTranslationX = deltaX
                    v.translationX = (deltaX - swipeOffset).toFloat()
                    return true
                }
            }
        }
        return false
    }
}
