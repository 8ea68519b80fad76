/*
 * Runs the breathing practice screen. Taps, back presses and lifecycle callbacks become
 * BreathingAction dispatches to the view model's state machine, and the resulting uiState comes
 * back to drive the screen. Each uiState emission updates the sound, voice and haptic toggles, and
 * only changed practiceState values reach renderState, which fades views and drives a Lottie-based
 * MandalaAnimatorV2Impl. The animator is created only when BreathingSessionDataLoadedState is
 * rendered, so the branches that use it rely on that state arriving first. A Compose mandala in
 * altMandalaView reads the same uiState, and one-off effects from viewModel.events show
 * notifications or a haptic tick.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import app.redux.action.BreathingAction
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieCompositionFactory
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.appcore.utils.view.hide
import com.jalvivo.bettermeditation.appcore.utils.view.invisible
import com.jalvivo.bettermeditation.appcore.utils.view.launchOnViewLifecycle
import com.jalvivo.bettermeditation.appcore.utils.view.show
import com.jalvivo.bettermeditation.appcore.utils.view.throttleClicksWith
import com.jalvivo.bettermeditation.breathing.databinding.BreathingPracticeFragmentBinding
import com.jalvivo.bettermeditation.breathing.debug.Mandala
import com.jalvivo.bettermeditation.breathing.debug.rememberMandalaState
import effect.BreathEffect
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import mandala.BreathingCompositionListener
import mandala.IntroCompositionListener
import mandala.MandalaEvent
import mandala.MandalaType
import mandala.MandalaAnimatorV2Impl
import mandala.MandalaResourceProvider
import mandala.PhaseStartListener
import mandala.PreparationAnimatorListener
import app.breathing2.BreathSessionNotificationViewHolder
import app.breathing.BreathingState
import app.breathing.MandalaViewState
import timber.log.Timber
import viewmodel.ViewModelFactory

class BreathingPracticeFragment :
    BreathingPracticeFragmentBase<BreathingPracticeFragmentBinding>(BreathingPracticeFragmentBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: Provider<BreathingPracticeViewModel>

    @Inject
    lateinit var mandalaResourceProvider: MandalaResourceProvider

    private val viewModel: BreathingPracticeViewModel by viewModels { ViewModelFactory(viewModelProvider) }

    /**
     * Supplies the session id and source sent in the BreathingPracticeScreenOpened dispatch.
     */
    private val navArgs by navArgs<BreathingPracticeFragmentArgs>()

    /**
     * Assigned only in the BreathingSessionDataLoadedState branch. Reading it in any branch that
     * uses it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mandalaAnimator: MandalaAnimatorV2Impl

    /**
     * Holds the animator event subscription. clear() in onDestroyView disposes it but keeps the
     * container usable, so a recreated view can add a new subscription.
     */
    private val disposables2 = CompositeDisposable()

    override fun onDestroyView() {
        // The view can be destroyed before session data ever loaded, in which case no animator
        // exists to clean up.
        if (::mandalaAnimator.isInitialized) {
            mandalaAnimator.animationView.run {
                // Detaches the animator and composition listeners so the Lottie view no longer
                // calls back into them after the view is gone.
                removeAllAnimatorListeners()
                removeAllLottieOnCompositionLoadedListener()
            }
        }
        disposables2.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        // Every pause of the fragment asks the state machine to pause the session before the
        // superclass runs.
        viewModel.stateMachine.dispatch(BreathingAction.PauseBreathing())
        super.onPause()
    }

    override fun onResume() {
        viewModel.stateMachine.dispatch(BreathingAction.PlayPauseBackgroundSound(true))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Runs on each view creation, including when the view is recreated, so the state
            // machine is told the screen opened again.
            viewModel.stateMachine.dispatch(
                BreathingAction.BreathingPracticeScreenOpened(
                    navArgs.breathingSessionId,
                    navArgs.source
                )
            )

            // The on-screen back icon dispatches the same action as the system back callback
            // registered below.
            ivBack throttleClicksWith { viewModel.stateMachine.dispatch(BreathingAction.BreathingBackTap) }
            ivClose throttleClicksWith { viewModel.stateMachine.dispatch(BreathingAction.BreathingStopTap) }

            cvVoicePrompts.setOnClickListener {
                viewModel.stateMachine.dispatch(BreathingAction.BreathingVoiceTap)
            }

            cvMusic.setOnClickListener { viewModel.stateMachine.dispatch(BreathingAction.ToggleMuteSound) }

            cvHaptic.setOnClickListener { viewModel.stateMachine.dispatch(BreathingAction.ToggleHapticVibrations) }

            // These animations play each time setText swaps the phase text in tvBreathingPhase.
            val enterAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.enter_breath)
            tvBreathingPhase.inAnimation = enterAnimation
            tvBreathingPhase.outAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.exit_breath)

            // Builds the child TextViews the switcher alternates between, styled with
            // TextBreathRegular and centred in their FrameLayout parent.
            tvBreathingPhase.setFactory {
                TextView(ContextThemeWrapper(requireContext(), R.style.TextBreathRegular)).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
            }

            btnStart throttleClicksWith { viewModel.stateMachine.dispatch(BreathingAction.StartWarmingUp) }
            btnPlay throttleClicksWith { viewModel.stateMachine.dispatch(BreathingAction.ResumeBreathing) }

            // The toggles update on every uiState emission. distinctUntilChanged keeps repeated
            // practice states from replaying fades or animator calls in renderState.
            launchOnViewLifecycle {
                viewModel.uiState
                    .onEach { state ->
                        with(binding) {
                            if (state.isHapticSupported) cvHaptic.show() else cvHaptic.hide()
                            ivVoicePrompts.isEnabled = state.enableVoicePrompts
                            ivMusic.isEnabled = !state.muteSound
                            ivHaptic.isEnabled = state.enableHaptic
                        }
                    }
                    .map { it.practiceState }
                    .distinctUntilChanged()
                    .collect { renderState(it) }
            }

            launchOnViewLifecycle {
                viewModel.events.collect { event ->
                    when (event) {
                        is BreathEffect.ShowNotification -> {
                            // The notification is attached to the activity's content view rather
                            // than to this fragment's root view.
                            val contentView: View = requireActivity().findViewById(android.R.id.content)
                            BreathSessionNotificationViewHolder(contentView as ViewGroup, event.notification).show()
                        }
                        // A NoOp effect still gives feedback: a clock-tick haptic on the root
                        // view.
                        BreathEffect.NoOp -> binding.root.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                    }
                }
            }
        }

        renderAltMandala()

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // Created enabled, so it handles every system back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.stateMachine.dispatch(BreathingAction.BreathingBackTap)
                }
            }
        )
    }

    private fun renderState(state: BreathingState) {
        when (state) {
            is BreathingState.WarmingUpStartedState -> {
                with(binding) {
                    btnStart.fadeOut()
                    ivBack.fadeOut()
                    ivClose.fadeIn()
                    tvRemainingTime.fadeIn()
                    val prepareText = getString(R.string.breathing_active_prepare_to_breath)
                    tvBreathingPhase.setText(prepareText)
                    tvBreathingPhase.fadeIn()
                }
                // repeatCount 1 lets the current animation play once more. The preparation
                // listener then reacts to the animator's lifecycle callbacks.
                val animator = mandalaAnimator
                animator.animationView.apply {
                    repeatCount = 1
                    addAnimatorListener(PreparationAnimatorListener(animator))
                }
            }
            // BreathingCompleted is dispatched only from the fade-out end action, so completion
            // waits until the mandala has finished disappearing.
            BreathingState.Stopped -> with(binding) {
                tvBreathingPhase.invisible()
                tvRemainingTime.invisible()
                mandalaView.fadeOut(endAction = {
                    viewModel.stateMachine.dispatch(BreathingAction.BreathingCompleted)
                })
            }
            BreathingState.Paused -> {
                binding.btnPlay.fadeIn()
                // Only freezes the Lottie animation. ResumedState later restarts it from a
                // computed frame.
                mandalaAnimator.animationView.pauseAnimation()
            }
            is BreathingState.PhaseChangedState -> {
                val animator = mandalaAnimator
                val phase = state.newPhase
                if (!animator.animationView.isAnimating) {
                    animator.startPhase(phase)
                } else {
                    // Start the phase once the running animation ends
                    animator.animationView.addAnimatorListener(PhaseStartListener(phase, animator))
                }
                // The phase text is shown at once, even when the animation start is deferred by
                // the listener.
                showPhaseText(state.phaseName)
            }
            is BreathingState.WarmingUpPhaseChangedState -> showPhaseText(state.phaseName)
            is BreathingState.BreathingSessionDataLoadedState -> with(binding) {
                tvSessionDuration.text =
                    getString(R.string.breathing_active_header_duration_mins, state.durationMins)
                // Tints every non-null compound drawable with the session colour. Color.parseColor
                // throws IllegalArgumentException if the code cannot be parsed.
                tvSessionDuration.compoundDrawables.filterNotNull().forEach {
                    it.setColorFilter(Color.parseColor(state.mandalaColor.code), PorterDuff.Mode.SRC_ATOP)
                }
                tvSessionDuration.setTextColor(Color.parseColor(state.mandalaColor.code))
                tvBreathingTitle.text = state.sessionName

                // If this state is rendered again, a new animator replaces the old one and a
                // second event subscription is added to disposables2.
                mandalaAnimator = MandalaAnimatorV2Impl(
                    requireContext(),
                    mandalaView,
                    mandalaResourceProvider,
                    state.mandalaFolder
                )
                // Must come after the assignment above, because it subscribes to this animator's
                // event subject.
                observeMandalaAnimatorEvents()

                val animator = mandalaAnimator
                val introPath =
                    animator.resourceProvider.getAnimationPath(MandalaType.IdleType, animator.mandalaId)
                // The idle composition loads asynchronously from assets, and
                // IntroCompositionListener receives the result for this animator.
                LottieCompositionFactory.fromAsset(animator.context, introPath).addListener(IntroCompositionListener(animator))

                listOf(tvSessionDuration, tvBreathingTitle, tvHeader).forEach { it.fadeIn() }
                btnStart.fadeIn()
                // Only one mandala is faded in: the Compose view when hideMandala is set,
                // otherwise the Lottie view.
                if (state.hideMandala) altMandalaView.fadeIn() else mandalaView.fadeIn()
            }
            is BreathingState.ActiveBreathingStartedState -> with(binding) {
                val animator = mandalaAnimator
                // Drops the intro composition listeners before the breathing composition is
                // requested, so the intro setup cannot be applied again.
                animator.animationView.removeAllLottieOnCompositionLoadedListener()
                val breathingPath =
                    animator.resourceProvider.getAnimationPath(MandalaType.BreathingType, animator.mandalaId)
                // repeatDuration is handed to the listener that receives the loaded breathing
                // composition.
                LottieCompositionFactory.fromAsset(animator.context, breathingPath).addListener(BreathingCompositionListener(state.repeatDuration, animator))
                tvBreathingPhase.setText(state.phaseName)
                tvRemainingTime.text = state.remainingTime
                tvBreathingPhase.fadeIn()
                tvRemainingTime.fadeIn()
            }
            is BreathingState.PhaseUpdatedState -> {
                binding.btnPlay.fadeOut()
                binding.tvRemainingTime.text = state.remainingTime
            }
            is BreathingState.Restored -> with(binding) {
                btnPlay.fadeOut()
                tvBreathingPhase.setText(state.phaseText)
                tvRemainingTime.text = state.remainingTime
            }
            is BreathingState.ResumedState -> {
                binding.btnPlay.fadeOut()
                // iterationProgress is a fraction of the loop. For example, maxFrame 120 and
                // progress 0.25 seek to frame 30, and toInt truncates any fraction.
                val progress = state.iterationProgress
                val animationView = mandalaAnimator.animationView
                Timber.d(
                    "Resume breathing: progress: $progress, max frame: ${animationView.maxFrame}, " +
                        "is animating: ${animationView.isAnimating}"
                )
                // If the animation is already running, the seek is skipped so playback that has
                // already resumed is not pulled back to the stored progress.
                if (!animationView.isAnimating) {
                    animationView.resumeAnimation()
                    animationView.frame = (animationView.maxFrame * progress).toInt()
                }
            }
            else -> {}
        }
    }

    // Reports the first completed mandala loop to the state machine
    private fun observeMandalaAnimatorEvents() {
        // BUFFER keeps every subject event until it is consumed. observeOn hops to the main thread
        // before dispatching. take(1) ends the subscription after the first Looping event, so
        // BreathingLoaded is sent once per animator.
        val disposable = mandalaAnimator.animationStateSubject
            .toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it is MandalaEvent.Looping }
            .take(1)
            .subscribe { viewModel.stateMachine.dispatch(BreathingAction.BreathingLoaded) }
        disposables2.add(disposable)
    }

    private fun renderAltMandala() {
        binding.altMandalaView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, in step with
            // the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Starts from MandalaViewState.Empty, so nothing is drawn until a Content state
                // arrives.
                val mandalaState = viewModel.uiState
                    .map { it.mandalaViewState }
                    .collectAsState(MandalaViewState.Empty)
                    .value
                if (mandalaState is MandalaViewState.Content) {
                    val state = rememberMandalaState(mandalaState.points)
                    // Keyed on Unit, the collector starts once while Content stays in composition.
                    // Practice states other than the four listed leave the running flag as it was.
                    LaunchedEffect(Unit) {
                        viewModel.uiState.map { it.practiceState }.collect { practiceState ->
                            when (practiceState) {
                                is BreathingState.ActiveBreathingStartedState -> state.setRunning(true)
                                is BreathingState.PhaseChangedState -> state.setRunning(true)
                                is BreathingState.ResumedState -> state.setRunning(true)
                                is BreathingState.Paused -> state.setRunning(false)
                                else -> {}
                            }
                        }
                    }
                    // The mandala is drawn full width at a fixed 250dp height, and the hex colour
                    // code is converted to a Compose Color.
                    Mandala(
                        Modifier.fillMaxWidth().height(250.dp),
                        state,
                        androidx.compose.ui.graphics.Color(Color.parseColor(mandalaState.color.code))
                    )
                }
            }
        }
    }

    /**
     * Used for both warm-up and active phase changes. It hides the play button and lets the
     * switcher animate in the new text.
     */
    fun showPhaseText(text: String) {
        binding.btnPlay.fadeOut()
        binding.tvBreathingPhase.setText(text)
    }
}
