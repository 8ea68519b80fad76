/*
 * Hosts the post-session feedback screen by rendering a Compose screen whose close and done
 * callbacks go straight to the injected presenter. In onViewCreated it attaches itself as the
 * presenter's view and seeds the presenter's state from the navigation arguments, which must
 * happen before any click because both presenter handlers read that lateinit state. It then tracks
 * a screen-view event chosen by source and, for the demo breath source, dispatches a reminder
 * action once. onDestroyView detaches the view again.
 */
package com.jalvivo.bettermeditation.presentation.screens.congratulations

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events2.BreathFeedbackScreenViewEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.analytics.journeys.JourneyFeedbackScreenViewEvent
import app.redux.action.OnReminderClicked
import app.review.ReviewLauncher
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource
import com.jalvivo.bettermeditation.redux.core.model.reminder.OpenReminderSource
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import javax.inject.Inject

class CongratsFragment : CongratsFragmentBase(), CongratsView {

    @Inject lateinit var presenter: CongratsPresenter

    private val args: CongratsFragmentArgs by navArgs()

    private var reminderDispatched = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed with the view lifecycle rather than the fragment's, so each
        // recreated view gets its own composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            CongratsScreen(
                closeClicked = presenter::closeClick,
                doneClicked = presenter::emotionChosen
            )
        }
    }

    /**
     * Called by the presenter for any mood other than BAD; the review flow request is
     * asynchronous, and ReviewLauncher receives the finished task together with the manager and
     * the activity.
     */
    override fun requestReview() {
        val activity = requireActivity()
        // Prefer the application context when it is available
        val context: Context = activity.applicationContext ?: activity
        val manager: ReviewManager = ReviewManagerFactory.create(context)
        manager.requestReviewFlow().addOnCompleteListener(
            ReviewLauncher(manager, activity),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this

        presenter.state = CongratsState(
            source = args.congratsSource,
            name = args.name,
            id = args.contentId,
            journeyDay = args.journeyDay,
            totalDays = args.totalDays
        )

        // The when covers every source: journeys and moments share the journey view event, and
        // both breathing sources share the breath view event.
        when (presenter.state.source) {
            CongratsSource.JOURNEYS,
            CongratsSource.MOMENTS -> presenter.analytics.analytics.track(
                JourneyFeedbackScreenViewEvent,
            )

            CongratsSource.BREATHING,
            CongratsSource.DEMO_BREATH -> presenter.analytics.analytics.track(
                BreathFeedbackScreenViewEvent,
            )
        }

        // This runs on every view creation, so the reminder action is dispatched only the first
        // time this fragment shows its view.
        if (presenter.state.source == CongratsSource.DEMO_BREATH && !reminderDispatched && savedInstanceState == null) {
            // The flag is set before dispatching, so a later onViewCreated on this same instance
            // does not dispatch again; savedInstanceState == null covers a recreated fragment,
            // where the flag starts false again.
            reminderDispatched = true
            presenter.stateMachine.dispatch(
                action = OnReminderClicked(
                    source = OpenReminderSource.BreathDemo
                )
            )
        }
    }

    override fun onDestroyView() {
        // The view is cleared before super, so the presenter cannot reach requestReview on a view
        // that is being torn down.
        presenter.view = null
        super.onDestroyView()
    }
}
