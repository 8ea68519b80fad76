/*
 * Runs a breathing-practice screen. onCreate builds a store, presenter and router from the app
 * component. onViewCreated subscribes render to the presenter's state stream on the main thread
 * and sends lifecycle and click events back as BreathingEvents. render switches on each
 * BreathingState to update the header, phase and remaining-time texts and to drive a mandala
 * animation through a MandalaController that the Header state creates. The Header state must
 * arrive before Prepare, Play, Phase, Resume or Ending, because those branches dereference
 * mandalaController with !!, and onDestroyView releases the subscriptions, the router binding and
 * the controller's view.
 */
package com.jalvivo.bettermeditation.presentation.screens.breathing.practice

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import com.jalvivo.bettermeditation.R

import d0.a.g0.e.b.a0_2
import d0.a.g0.e.b.l
import d0.a.g0.e.b.s0

import dagger.internal.DoubleCheck

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Provider

import kotlinx.android.synthetic.main.breathing_practice_fragment.*

import meditation.app.core.di.components.AppComponent
import meditation.app.core.di.modules.BreathingModule
import meditation.app.core.di.modules.BreathingModuleNavigatorFactory
import meditation.app.core.domain.breathing.FinishBreathingSessionUseCase
import meditation.app.core.domain.breathing.GetSingleBreathingSessionUseCase
import meditation.app.core.presentation.screens.base.BaseBreathingFragment
import meditation.app.core.presentation.screens.breathing.BreathingAnalytics
import meditation.app.core.presentation.screens.breathing.navigation.BreathingCoordinator
import meditation.app.core.presentation.screens.breathing.navigation.BreathingRouter
import meditation.app.core.presentation.screens.breathing.practice.BreathingPracticeArgs
import meditation.app.core.presentation.screens.breathing.practice.BreathingPresenter
import meditation.app.core.presentation.screens.breathing.practice.BreathingState
import meditation.app.core.presentation.screens.breathing.practice.BreathingView
import meditation.app.core.presentation.screens.breathing.practice.MandalaEndAction
import meditation.app.core.presentation.screens.breathing.practice.MandalaStateMapper
import meditation.app.core.presentation.screens.breathing.practice.MandalaSubscriber
import meditation.app.core.presentation.screens.breathing.practice.StateErrorHandler
import meditation.app.core.presentation.screens.breathing.practice.ViewStateMapping
import meditation.app.core.presentation.screens.breathing.practice.ViewStateRenderer
import meditation.app.core.presentation.screens.breathing.practice.mandala.DefaultMandalaResourceProvider
import meditation.app.core.presentation.screens.breathing.practice.mandala.MandalaAnimationListener
import meditation.app.core.presentation.screens.breathing.practice.mandala.MandalaController
import meditation.app.core.presentation.screens.breathing.practice.mandala.MandalaCycleAnimator
import meditation.app.core.presentation.screens.breathing.practice.mandala.MandalaFrameAnimator
import meditation.app.core.presentation.screens.breathing.practice.mandala.MandalaLoader
import meditation.app.core.presentation.screens.breathing.practice.mandala.MandalaResourceProvider
import meditation.app.core.presentation.screens.breathing.practice.mandala.MandalaTimingProvider
import meditation.app.core.presentation.screens.breathing.practice.mapper.BreathingStateMapper
import meditation.app.core.presentation.screens.breathing.practice.mapper.PhaseNameMapper
import meditation.app.core.presentation.screens.breathing.practice.store.BreathingEvent
import meditation.app.core.presentation.screens.breathing.practice.store.BreathingPracticeReducer
import meditation.app.core.presentation.screens.breathing.practice.store.BreathingPracticeState
import meditation.app.core.presentation.screens.breathing.practice.store.BreathingPracticeStore
import meditation.app.core.utils.rx.AppSchedulers
import meditation.app.core.utils.time.DurationFormatter
import meditation.app.core.utils.view.fadeInView
import meditation.app.core.utils.view.fadeOutView
import meditation.app.core.utils.view.hideView

/**
 * The layout id passed to the base class supplies the synthetic views used below, and the
 * presenter renders into this class as its BreathingView.
 */
class BreathingPracticeFragment : BaseBreathingFragment(R.layout.breathing_practice_fragment),
    BreathingView {

    /**
     * Assigned in onCreate; being lateinit, any read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: BreathingPresenter

    lateinit var navigator: BreathingRouter

    lateinit var mandalaResourceProvider: MandalaResourceProvider

    /**
     * Stays null until a Header state is rendered and is replaced by a new controller on every
     * Header state.
     */
    var mandalaController: MandalaController? = null

    /**
     * Holds the mandala animation-state subscription; onDestroyView calls clear rather than
     * dispose, so the container still accepts new subscriptions if the view is created again.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the screen's dependencies from the app component.
        val component = getAppComponent() as AppComponent
        // DoubleCheck memoizes the provider, so the coordinator below and the navigator field get
        // the same router instance, and the coordinator sees the fragment bound in onViewCreated.
        val navigatorProvider: Provider<BreathingRouter> =
            DoubleCheck.provider(BreathingModuleNavigatorFactory(BreathingModule()))
        val getSingleBreathingSessionUseCase =
            GetSingleBreathingSessionUseCase(AppComponent.breathingRepository(component))
        val finishBreathingSessionUseCase = FinishBreathingSessionUseCase(
            component.practiceHistoryRepositoryProvider.get(),
            component.progressRepositoryProvider.get()
        )
        val breathingCoordinator = BreathingCoordinator(navigatorProvider.get())
        val breathingAnalytics = BreathingAnalytics(component.analyticsProvider.get())
        val backgroundAudioController = component.backgroundAudioControllerProvider.get()
        // The store starts from an empty BreathingPracticeState and applies
        // BreathingPracticeReducer to the events the presenter forwards.
        val store = BreathingPracticeStore(
            getSingleBreathingSessionUseCase,
            finishBreathingSessionUseCase,
            breathingCoordinator,
            backgroundAudioController,
            breathingAnalytics,
            BreathingPracticeState(),
            BreathingPracticeReducer
        )
        val phaseNameMapper = PhaseNameMapper(component.resources())
        presenter = BreathingPresenter(store, BreathingStateMapper(phaseNameMapper), DurationFormatter())
        navigator = navigatorProvider.get()
        mandalaResourceProvider = DefaultMandalaResourceProvider()
    }

    override fun render(state: BreathingState) {
        when (state) {
            is BreathingState.Header -> {
                // Fills the duration string with state.durationMins.
                tvSessionDuration.text =
                        getString(R.string.breathing_active_header_duration_mins, state.durationMins)
                // compoundDrawables has a null entry for each side without a drawable, hence
                // filterNotNull; Color.parseColor throws IllegalArgumentException if state.color
                // is not a parsable colour string.
                tvSessionDuration.compoundDrawables
                    .filterNotNull()
                    .forEach { it.setColorFilter(Color.parseColor(state.color), PorterDuff.Mode.SRC_ATOP) }
                tvSessionDuration.setTextColor(Color.parseColor(state.color))
                tvBreathingTitle.setText(state.title)
                // The controller keeps the context, view, resource provider and style that the
                // later branches reuse through mandalaController.
                mandalaController = MandalaController(
                    context = requireContext(),
                    animationView = mandalaView,
                    mandalaResourceProvider = mandalaResourceProvider,
                    mandalaStyle = state.mandalaStyle
                )
                // BUFFER keeps every animation state that arrives faster than it is consumed, and
                // observeOn moves delivery to the main thread so MandalaSubscriber can touch
                // views.
                val animationStates = mandalaController!!.animationStateSubject
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .observeOn(AppSchedulers.mainThread())
                // Adding the subscription to disposables ties its lifetime to the view, because
                // onDestroyView clears the container.
                disposables.add(
                    s0(l(animationStates, MandalaStateMapper), 1L)
                        .subscribe(MandalaSubscriber(this))
                )
                val controller = mandalaController!!
                // Requests the Main animation for the controller's style; MandalaLoader receives
                // the result together with the controller.
                e.b.a.h.b(
                    controller.context,
                    controller.mandalaResourceProvider.getAnimation(MandalaTimingProvider.Main, controller.mandalaStyle)
                ).b(MandalaLoader(controller))
                // The header views, play button and mandala appear together once the header data
                // is set.
                listOf(
                    tvSessionDuration,
                    tvBreathingTitle,
                    tvHeader,
                    btnPlay,
                    tvStart,
                    mandalaView
                ).forEach { it.fadeInView() }
            }
            BreathingState.Prepare -> {
                // The play button and start label are hidden so Play cannot be sent again while
                // the session prepares.
                btnPlay.hideView()
                tvStart.hideView()
                tvBreathingPhase.setText(R.string.breathing_active_prepare_to_breath)
                tvBreathingPhase.fadeInView()
                val controller = mandalaController!!
                // MandalaAnimationListener is registered here, so the Prepare state owns the
                // repeat count and listener that follow.
                controller.animationView.repeatCount = 1
                controller.animationView.n.h.g.add(MandalaAnimationListener(controller))
            }
            BreathingState.Play -> {
                // Play only starts the mandala view; the phase texts come from later states.
                mandalaController!!.animationView.h()
            }
            BreathingState.Intro -> {
                // Phase and remaining texts fade out with the mandala, and MandalaEndAction runs
                // only after the mandala's fade finishes.
                tvBreathingPhase.fadeOutView()
                tvRemainingTime.fadeOutView()
                tvRemainingLabel.fadeOutView()
                mandalaView.fadeOutView(afterFade = MandalaEndAction(this))
            }
            is BreathingState.Phase -> {
                val controller = mandalaController!!
                val frame = state.frame
                // When the view is idle the controller jumps straight to the frame; while it is
                // animating, a MandalaFrameAnimator for that frame is registered with the view
                // instead of interrupting the running animation.
                if (!controller.animationView.isAnimating) {
                    controller.animateToFrame(frame)
                } else {
                    controller.animationView.n.h.g.add(MandalaFrameAnimator(controller, frame))
                }
                tvBreathingPhase.text = state.phaseName
            }
            is BreathingState.Remaining -> {
                tvRemainingTime.text = state.text
            }
            is BreathingState.Resume -> {
                val controller = mandalaController!!
                // progress scales the view's maxFrame, so maxFrame 120 with progress 0.5 gives
                // frame 60, and 0.333 gives 39.96, which toInt truncates to 39.
                val progress = state.progress
                l0.a.a.d.a(
                    "Resume breathing: progress: " + progress + ", max frame: " +
                            controller.animationView.maxFrame + ", is animating: " +
                            controller.animationView.isAnimating
                )
                // The frame is restored only when nothing is animating, so a running animation
                // keeps its own position.
                if (!controller.animationView.isAnimating) {
                    controller.animationView.k()
                    controller.animationView.setFrame((controller.animationView.maxFrame * progress).toInt())
                }
            }
            is BreathingState.Ending -> {
                val controller = mandalaController!!
                val frame = state.frame
                // Clears the view's registered entries before the Final animation is loaded, so
                // entries added by earlier states do not act on it.
                controller.animationView.y.clear()
                // Requests the Final animation for the same style; MandalaCycleAnimator receives
                // it with the ending frame.
                e.b.a.h.b(
                    controller.context,
                    controller.mandalaResourceProvider.getAnimation(MandalaTimingProvider.Final, controller.mandalaStyle)
                ).b(MandalaCycleAnimator(controller, frame))
                tvBreathingPhase.text = state.phaseText
                tvRemainingTime.text = state.remainingText
                // The phase and remaining-time views faded out in Intro are shown again for the
                // ending.
                tvBreathingPhase.fadeInView()
                tvRemainingTime.fadeInView()
                tvRemainingLabel.fadeInView()
            }
            is BreathingState.Tick -> {
                // Tick changes only the texts; it does not touch the mandala.
                tvBreathingPhase.text = state.phaseText
                tvRemainingTime.text = state.remainingText
            }
            is BreathingState.Label -> {
                tvBreathingPhase.text = state.text
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle.
        val sessionId = BreathingPracticeArgs.fromBundle(requireArguments()).sessionId
        // Back goes through the presenter as an event rather than navigating directly, so the
        // store decides what happens.
        toolbar.setNavigationOnClickListener { presenter.events.accept(BreathingEvent.Back) }
        // The router and presenter view are bound before the subscription starts, so states
        // emitted immediately can render and navigate.
        navigator.bind(this)
        presenter.view = this
        // Mapped states are observed on the main thread; ViewStateRenderer renders them and
        // StateErrorHandler receives stream errors.
        presenter.subscription = a0_2(presenter.events.states(), ViewStateMapping(presenter))
            .observeOn(AppSchedulers.mainThread())
            .subscribe(ViewStateRenderer(presenter), StateErrorHandler)
        // Start is sent only after the subscription exists, so states produced for that session
        // reach render.
        presenter.start()
        presenter.events.accept(BreathingEvent.Start(sessionId))
        btnPlay.setOnClickListener {
            presenter.events.accept(BreathingEvent.Play)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume is sent after super.onResume, once the fragment is resumed.
        presenter.events.accept(BreathingEvent.Resume)
    }

    override fun onPause() {
        // Pause is sent before super.onPause, while the fragment is still resumed.
        presenter.events.accept(BreathingEvent.Pause)
        super.onPause()
    }

    override fun onDestroyView() {
        // The presenter drops its view reference first, so nothing renders into views being torn
        // down.
        presenter.view = null
        presenter.subscription?.dispose()
        presenter.disposable?.dispose()
        // Unbinding makes the shared router drop its reference to this fragment.
        navigator.bind(null)
        // Only runs when a Header state has created a controller; the view's registered entries
        // are cleared along with it.
        mandalaController?.let { controller ->
            val animationView = controller.animationView
            animationView.j()
            animationView.y.clear()
        }
        // Disposes the mandala subscription while leaving the container reusable for a new view.
        disposables.clear()
        super.onDestroyView()
    }

}
