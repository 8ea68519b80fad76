/*
 * Shows a banner view in the container that slides in from above its laid-out position, waits,
 * then slides back up and removes itself. Only one banner per subclass is shown at a time: any
 * view already tagged with the subclass name fades out and is removed before the new one is added.
 * Moving a finger on the banner pauses the animation sequence, and lifting it resumes the
 * sequence. A completed swipe ends the animations and removes the view at once.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import binding.RootBinding
import com.jalvivo.bettermeditation.appcore.utils.view.applyInsetsMargin
import app.swipe.SwipeDismissTouchListener
import databinding.CardBinding

abstract class SwipeBanner<Binding : RootBinding>(
    val container: ViewGroup
) {

    /**
     * createBinding runs during construction, before any subclass properties are initialized, so
     * it must not depend on them.
     */
    @Suppress("UNCHECKED_CAST")
    protected val binding: Binding = createBinding() as Binding
    /**
     * The touch and dismiss listeners share this set, so they can pause, resume or end the whole
     * enter-then-exit sequence.
     */
    val animations = AnimatorSet()

    abstract fun createBinding(): CardBinding

    fun show() {
        // If a snack bar is already shown, remove it.
        val existing = container.findViewWithTag<View>(tag)
        if (existing != null) {
            // Clearing the tag first means a later show() call won't find this view again while it
            // is still fading out.
            existing.tag = null
            existing
                .animate()
                .alpha(0F)
                .scaleX(0.0F)
                .scaleY(0.0F)
                .withEndAction {
                    container.removeView(existing)
                }
                .setDuration(200)
                .start()
        }

        // Add view
        binding.root.tag = tag
        container.addView(binding.root)
        binding.root.applyInsetsMargin(start = false, top = false, end = true, bottom = false)

        // The view is measured right after it is added, so its height is known before layout. Its
        // width is capped at the container width, and its height is unbounded.
        binding.root.measure(
            MeasureSpec.makeMeasureSpec(container.width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(container.height, MeasureSpec.UNSPECIFIED)
        )

        val height = binding.root.measuredHeight

        // Example: a 120 px banner enters from translationY -120 to 0 in 300 ms, then exits back
        // to -120 in another 300 ms.
        val animatorEnter =
            ObjectAnimator.ofFloat(binding.root, "translationY", height * -1f, 0f * height)
        val animatorExit =
            ObjectAnimator.ofFloat(binding.root, "translationY", 0f * height, height * -1f)
        animatorExit.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                // The banner is removed from the container once the exit slide finishes.
                container.removeView(binding.root)
            }
            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        animatorExit.startDelay = 2000
        animatorExit.duration = 300
        animatorEnter.duration = 300

        // The exit animation begins only after the enter animation ends, and its 2000 ms start
        // delay then holds the banner in place.
        animations.play(animatorExit).after(animatorEnter)
        animations.start()
    }

    /**
     * The key is the subclass's simple name. Banners of different subclasses can therefore
     * coexist, while a new banner of the same subclass replaces the old one.
     */
    private val tag: String = this::class.simpleName!!

    inner class PauseOnTouchListener(
        private val logicListener: View.OnTouchListener
    ) : View.OnTouchListener {
        /**
         * Pausing on move stops the exit timer while the user drags. Up or cancel resumes the
         * sequence from where it stopped.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    animations.pause()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    animations.resume()
                }
            }

            logicListener.onTouch(v, event)
            // Returning false, whatever the swipe listener returns, lets the view's own touch
            // handling still receive the event.
            return false

        }
    }

    inner class SetupListenersSwipeDismiss(
        private val binding: Binding
    ) : SwipeDismissTouchListener.DismissCallbacks {
        override fun canDismiss(): Boolean {
            return true
        }

        override fun onDismiss(view: android.view.View) {
            // Ending the set jumps the enter and exit animations to their final values before the
            // view is removed.
            animations.end()
            container
                .removeView(binding.root)
        }

        override fun onMove() {
        }
    }

    init {
        // The swipe listener is wrapped, so every touch event first pauses or resumes the banner
        // animations and is then passed on to the swipe logic.
        binding.root.setOnTouchListener(
            PauseOnTouchListener(
                SwipeDismissTouchListener(
                    binding.root,
                    SetupListenersSwipeDismiss(binding)
                ).apply {
                    // This is the length of the swipe-dismiss animation, separate from the 300 ms
                    // slide timings.
                    animationDuration = 400
                }
            )
        )
    }
}
