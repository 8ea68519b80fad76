/*
 * Shows a sequence of status messages in one text view while a progress animator runs, then tells
 * the shared chat view model that loading is done. onViewCreated starts the animator, shows the
 * first message and posts the start event. Each message's fade animation reports back through
 * animationListener when it ends. The listener advances currentIndex and either shows the next
 * message or posts the finished event. Everything must run on a live view, because showMessage and
 * the listener go through binding.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.forme

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.navigation.navGraphViewModels
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.ProgressUpdateListener
import com.jalvivo.bettermeditation.appcore.utils.view.AnimationListenerCompat
import com.jalvivo.bettermeditation.presentation.screens.onboarding.calculating.ProgressInterpolator
import databinding.ChatLoaderFragmentBinding
import events.LoadingEvent
import javax.inject.Inject
import viewmodel.ViewModelFactory

class ChatLoaderFragment :
    ChatBaseFragment<ChatLoaderFragmentBinding>(ChatLoaderFragmentBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: pl.a_2<ChatViewModel>

    private val messages = listOf(
        R.string.intercom_loader_1_point,
        R.string.intercom_loader_2_point,
        R.string.intercom_loader_3_point,
        R.string.intercom_loader_4_point,
    )

    private var currentIndex = INITIAL_INDEX

    /**
     * Scoped to the home meditations navigation graph, so other destinations in that graph get the
     * same instance and its events stream.
     */
    private val viewModel by navGraphViewModels<ChatViewModel>(R.id.home_meditations_graph) {
        ViewModelFactory(viewModelProvider)
    }
    private var progressAnimator: ValueAnimator? = null

    // Steps through the messages one by one; the last one stays visible, after it loading is finished.
    private val animationListener = object : AnimationListenerCompat {
        override fun onAnimationStart(animation: Animation?) {
            super.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            // With four messages, ends move the index to 1 and 2, which fade out, then to 3, the
            // last message, which stays shown. The next end moves it to 4 and posts the finished
            // event.
            currentIndex += 1
            when {
                currentIndex == messages.size - 1 -> showMessage(withFadeOut = false)
                currentIndex < messages.size - 1 -> showMessage(withFadeOut = true)
                else -> viewModel.events.post(LoadingEvent.LoadingFinishedEvent)
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
            super.onAnimationRepeat(animation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator's update listener holds this fragment, so it is stopped before it can
        // deliver progress to a view that no longer exists.
        progressAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment instance can outlive its view, so the index is reset for each new view.
        currentIndex = INITIAL_INDEX
        val animator = ValueAnimator.ofInt(0, 100).apply {
            // The total length scales with the message count: 2600 ms × 4 = 10400 ms.
            duration = 2600L * messages.size
            interpolator = ProgressInterpolator()
            addUpdateListener(ProgressUpdateListener(this@ChatLoaderFragment))
        }
        animator.start()
        progressAnimator = animator
        showMessage(withFadeOut = true)
        viewModel.events.post(LoadingEvent.LoadingStartedEvent)
    }

    private fun showMessage(withFadeOut: Boolean) {
        binding.tvProcessing.setText(messages[currentIndex])
        // Without a context no animation starts, so the listener never fires and the sequence
        // stops at this message.
        context?.let { context ->
            AnimationUtils.loadAnimation(
                context,
                if (withFadeOut) R.anim.in_and_out_fade else R.anim.in_no_out_fade,
            ).apply {
                // All messages share one listener, so each animation's end drives the next step.
                this.setAnimationListener(animationListener)
                binding.tvProcessing.startAnimation(this)
            }
        }
    }

    private companion object {
        private const val INITIAL_INDEX = 0
    }
}
