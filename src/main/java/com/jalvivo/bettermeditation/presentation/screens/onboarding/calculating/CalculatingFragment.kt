/*
 * Runs the onboarding calculating screen. A ValueAnimator counts from 0 to 100 on the second label
 * through ProgressUpdateListener, while the first label steps through five progress messages. Each
 * message is started by a fade animation, and that animation's end callback picks the next step.
 * Steps 0 to 3 use the in-and-out fade, the last step uses the fade that stays in, and the end of
 * that last fade dispatches OnboardingDoneAction. stepIndex is the state that showStep and the
 * animation listener share.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.calculating

import app.redux.action.OnboardingAction
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.AnimationCallbacks
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingViewModel
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import app.ui.binding.ConstraintLabelsBinding
import javax.inject.Provider
import interpolator.EaseInOutInterpolator
import viewmodel.ViewModelFactoryAdapter

class CalculatingFragment : CalculatingBaseFragment<ConstraintLabelsBinding>(
    ConstraintLabelsBinding::inflate
) {

    /**
     * This must be assigned before viewModel is first read, because the lazy factory reads it at
     * that point.
     */
    internal lateinit var viewModelProvider: Provider<OnboardingViewModel>
    private val viewModel: OnboardingViewModel by activityViewModels { ViewModelFactoryAdapter(viewModelProvider) }

    private var stepIndex = DEFAULT_INDEX
    private val progressMessages = listOf(
        R.string.onboarding_progress_analyzing,
        R.string.onboarding_progress_adapting,
        R.string.onboarding_progress_estimating,
        R.string.onboarding_progress_selecting,
        R.string.onboarding_progress_ready
    )

    private var animator: ValueAnimator? = null

    override fun onDestroyView() {
        // Detaching the update listener stops later animator frames from writing to the binding of
        // a destroyed view.
        animator?.removeAllUpdateListeners()
        animator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.selectScreen(OnboardingScreen.CalculatingScreen)
        // The fragment instance can outlive its view, so the index is reset and a recreated view
        // starts again from the first message.
        stepIndex = DEFAULT_INDEX
        animator = ValueAnimator.ofInt(DEFAULT_PROGRESS, MAX_PROGRESS).apply {
            // Five messages times 2600 ms gives a 13000 ms count from 0 to 100.
            duration = (progressMessages.size * DEFAULT_DURATION).toLong()
            interpolator = EaseInOutInterpolator()
            addUpdateListener(ProgressUpdateListener(this@CalculatingFragment))
            start()
        }
        showStep(true)
    }

    private fun showStep(hasForwardAnim: Boolean) {
        binding.firstLabel.setText(progressMessages[stepIndex])
        val view: View = binding.firstLabel
        // With no context no animation starts, so no end callback fires and the message steps stop
        // here.
        context?.let { context ->
            val anim = AnimationUtils.loadAnimation(
                context, if (hasForwardAnim) R.anim.in_and_out_fade else R.anim.in_no_out_fade
            )
            anim.setAnimationListener(animationListener)
            view.startAnimation(anim)
        }
    }

    private val animationListener = object : AnimationCallbacks {
        override fun onAnimationStart(animation: Animation) = Unit

        override fun onAnimationEnd(animation: Animation) {
            // The last message stays visible; once it has played the onboarding moves on.
            when {
                // This is a pre-increment. After step 3 ends, stepIndex becomes 4, the last index,
                // so the final message plays without fading out. After that animation ends, 5
                // matches neither branch and falls to else.
                ++stepIndex == progressMessages.size - 1 -> showStep(false)
                stepIndex < progressMessages.size - 1 -> showStep(true)
                else -> viewModel.stateMachine.dispatch(OnboardingAction.OnboardingDoneAction)
            }
        }

        override fun onAnimationRepeat(animation: Animation) = Unit
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        private const val DEFAULT_PROGRESS = 0
        private const val MAX_PROGRESS = 100
        private const val DEFAULT_DURATION = 2600L
    }
}
