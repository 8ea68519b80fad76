/*
 * Shows a timed chat loading screen that steps through a fixed list of messages while a progress
 * animator runs, then reports completion to a view model shared across the plan navigation graph.
 * onViewCreated resets the index, starts the progress animator and the first message fade, and
 * dispatches OnChatLoaderStarted. The end of each fade advances currentIndex and either shows the
 * next message or dispatches OnChatLoaderFinished. The animator is cancelled in onDestroyView.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import app.redux.action.AppAction
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.navigation.navGraphViewModels
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.AnimationCallbacks
import com.jalvivo.bettermeditation.plan.databinding.ChatLoaderFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider
import interpolator.EaseInOutInterpolator
import javax.inject.Inject
import viewmodel.ViewModelFactoryAdapter

@AndroidEntryPoint
class ChatLoaderFragment :
    HiltChatLoaderFragment<ChatLoaderFragmentBinding>(ChatLoaderFragmentBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: Provider<ChatOnboardingViewModel>

    /**
     * Scoped to the plan graph, so every destination in that graph gets the same view model
     * instance, built through the injected provider.
     */
    private val viewModel by navGraphViewModels<ChatOnboardingViewModel>(R.id.plan_graph) {
        ViewModelFactoryAdapter(viewModelProvider)
    }

    private var progressAnimator: ValueAnimator? = null

    /**
     * Index into loaderMessages of the message now shown. animateMessage reads it directly, so it
     * must be below the list size whenever that method is called.
     */
    private var currentIndex = START_INDEX

    private val loaderMessages = listOf(
        R.string.intercom_loader_1_point,
        R.string.intercom_loader_2_point,
        R.string.intercom_loader_3_point,
        R.string.intercom_loader_4_point
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the progress animator, which would otherwise keep running and calling its update
        // listener after the view is destroyed.
        progressAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentIndex = START_INDEX
        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            // Four messages at 2600 ms each give a 10400 ms run from 0 to 100.
            duration = loaderMessages.size * 2600L
            interpolator = EaseInOutInterpolator()
            addUpdateListener(
                LoaderProgressListener(this@ChatLoaderFragment)
            )
            start()
        }

        animateMessage(animate = true)

        viewModel.stateMachine.dispatch(AppAction.OnChatLoaderStarted)
    }

    private val animationListener = object : AnimationCallbacks {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationRepeat(animation: Animation) = Unit

        override fun onAnimationEnd(animation: Animation) {
            // With four messages, the fade ends at indices 0, 1 and 2 each show the next fading
            // message. Reaching index 3 shows the last message without a fade-out, and the end of
            // that one moves the index to 4 and dispatches the finish action.
            currentIndex++
            when {
                // if we are at last index -> simple transition from last string
                currentIndex == loaderMessages.size - 1 -> {
                    animateMessage(animate = false)
                }
                // past the last message -> report that the loader animation has ended
                currentIndex >= loaderMessages.size - 1 -> {
                    viewModel.stateMachine.dispatch(AppAction.OnChatLoaderFinished)
                }
                else -> {
                    animateMessage(animate = true)
                }
            }
        }
    }

    private fun animateMessage(animate: Boolean) {
        val binding = binding
        val message = loaderMessages[currentIndex]
        binding.tvProcessing.setText(message)
        // Skipped when the fragment has no context, which also stops the message chain, since no
        // end callback will follow.
        context?.let {
            binding.tvProcessing.startAnimation(
                AnimationUtils.loadAnimation(
                    it,
                    if (animate) R.anim.in_and_out_fade else R.anim.in_no_out_fade
                ).apply {
                    setAnimationListener(animationListener)
                }
            )
        }
    }

    private companion object {
        const val START_INDEX = 0
    }
}
