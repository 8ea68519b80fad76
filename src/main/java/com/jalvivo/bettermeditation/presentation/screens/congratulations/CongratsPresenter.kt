/*
 * Handles the two exits of the congrats screen, and each one records the chosen mood into the
 * shared state, tracks an analytics event chosen by source and closes through the coordinator. The
 * fragment must set state and view first, since state is lateinit and is read on every click.
 * After a done click, a BAD mood opens the contact-us dialog for breathing and journey sources.
 * Any other mood asks the attached view for a store review and marks the app rated.
 */
package com.jalvivo.bettermeditation.presentation.screens.congratulations

import analytics.events2.BreathFeedbackCloseTapEvent
import analytics.events2.BreathFeedbackFinishTapEvent
import app.analytics.journeys.JourneyFeedbackCloseTapEvent
import app.analytics.journeys.JourneyFeedbackFinishTapEvent
import app.analytics4.CongratsTracker
import action.ActionDispatcher
import com.jalvivo.bettermeditation.appcore.base.BasePresenter
import coordinator.CongratsCoordinator
import coordinator.Coordinator
import preferences.Preferences
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource
import com.jalvivo.bettermeditation.profile.screen.feedback.navigation.FeedbackRouter
import com.jalvivo.bettermeditation.redux.core.model.feedback.ContactUsSource
import javax.inject.Inject

class CongratsPresenter @Inject constructor(
    val analytics: CongratsTracker,
    coordinator: CongratsCoordinator,
    val preferences: Preferences,
    val feedbackCoordinator: FeedbackRouter,
    val stateMachine: ActionDispatcher
) : BasePresenter<CongratsView>() {

    /**
     * Set by the fragment in onViewCreated; both handlers write the chosen mood's value into its
     * chosenEmotion.
     */
    lateinit var state: CongratsState

    // Injected as the concrete coordinator, kept as the general type
    val coordinator: Coordinator = coordinator

    fun closeClick(chosenEmotion: Mood) {
        state.chosenEmotion = chosenEmotion.value
        // Close events carry the journey name and day for journeys and moments, but only the mood
        // for the breathing sources.
        val event = when (state.source) {
            CongratsSource.JOURNEYS,
            CongratsSource.MOMENTS -> JourneyFeedbackCloseTapEvent(
                journeyName = state.name,
                day = state.journeyDay.toString()
            )

            CongratsSource.BREATHING,
            CongratsSource.DEMO_BREATH -> BreathFeedbackCloseTapEvent(
                emotion = state.chosenEmotion
            )
        }
        analytics.analytics.track(event)
        coordinator.close()
    }

    fun emotionChosen(chosenEmotion: Mood) {
        state.chosenEmotion = chosenEmotion.value

        // Unlike closeClick, MOMENTS is grouped with the breathing sources here, and the breath
        // finish event gets the same mood string as both emotion and feedback.
        val event = when (state.source) {
            CongratsSource.JOURNEYS -> JourneyFeedbackFinishTapEvent(
                journeyName = state.name,
                day = state.journeyDay.toString(),
                feedback = state.chosenEmotion
            )

            CongratsSource.BREATHING,
            CongratsSource.DEMO_BREATH,
            CongratsSource.MOMENTS -> BreathFeedbackFinishTapEvent(
                emotion = state.chosenEmotion,
                feedback = state.chosenEmotion
            )
        }
        analytics.analytics.track(event)
        // Close is requested before the contact-us dialog or review prompt below, so those
        // follow-ups start after the screen's close call.
        coordinator.close()

        if (chosenEmotion == Mood.BAD) {
            val source = when (state.source) {
                CongratsSource.BREATHING,
                CongratsSource.DEMO_BREATH -> ContactUsSource.BREATH

                CongratsSource.JOURNEYS -> ContactUsSource.JOURNEYS

                // Moments has no contact-us source, so a bad mood there only closes the screen.
                CongratsSource.MOMENTS -> null
            }
            source
                ?.let {
                    feedbackCoordinator.openContactUsDialog(
                        clearDialogs = false,
                        contactUsSource = it,
                        contentName = state.name,
                        contentId = state.id.toString(),
                    )
                }
        } else {
            // With no attached view this call does nothing, yet the app is still marked rated on
            // the next line.
            view?.requestReview()
            preferences.markAppRated()
        }
    }
}
