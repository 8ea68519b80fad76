/*
 * Redux middleware that performs the side effects of the feedback and contact-us dialogs. Each
 * effect filters the action stream for one FeedbackAction type and does its work in doOnNext: it
 * logs through FeedbackAnalytics, then navigates through FeedbackRouter, marks the app rated, runs
 * SendFeedbackUseCase or hands an email to the Verifier. Each stream then ends in switchMapEmpty.
 * Only the send-email effect reads ApplicationState.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.redux

import analytics.events2.GeneralFeedbackViewEvent as EventsGeneralFeedbackViewEvent
import analytics.profile.GeneralFeedbackViewEvent as ProfileGeneralFeedbackViewEvent
import app.analytics.journeys.GeneralFeedbackViewEvent as JourneysGeneralFeedbackViewEvent
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.interactor.feedback.SendFeedbackRequest
import com.jalvivo.bettermeditation.interactor.feedback.SendFeedbackUseCase
import com.jalvivo.bettermeditation.domain.core.interactor.base.runAndForget
import com.jalvivo.bettermeditation.profile.screen.feedback.navigation.FeedbackRouter
import com.jalvivo.bettermeditation.redux.core.model.feedback.ContactUsSource
import com.jalvivo.bettermeditation.redux.core.model.feedback.DialogFlowSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.FeedbackAction
import app.verify.Verifier
import app.strings.ResourceStrings
import preferences.Preferences
import action.Middleware
import io.reactivex.Observable

class FeedbackMiddleware(
    private val analytics: FeedbackAnalytics,
    private val coordinator: FeedbackRouter,
    private val preferences: Preferences,
    private val sendFeedbackUseCase: SendFeedbackUseCase,
    private val emailClient: Verifier,
    private val stringProvider: ResourceStrings
) : Middleware {

    /**
     * A negative answer in the rating dialog is logged, then contact-us opens with true and a
     * ContactUsSource derived from the dialog source. SETTINGS becomes PROFILE, while JOURNEYS and
     * BREATH keep their names.
     */
    private val onLeaveFeedbackTapEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(FeedbackAction.LeaveFeedbackTap::class.java)
            .doOnNext {
                analytics.logDialogFlowEvent(it.source, "negative")
                // Like the analytics when, this has no else branch, so a new DialogFlowSource
                // value needs a branch here too.
                when (it.source) {
                    DialogFlowSource.SETTINGS -> coordinator.openContactUs(
                        true,
                        ContactUsSource.PROFILE
                    )
                    DialogFlowSource.JOURNEYS -> coordinator.openContactUs(
                        true,
                        ContactUsSource.JOURNEYS
                    )
                    DialogFlowSource.BREATH -> coordinator.openContactUs(
                        true,
                        ContactUsSource.BREATH
                    )
                }
            }
            .switchMapEmpty()
    }

    private val onRateAppTapEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(FeedbackAction.RateAppTap::class.java)
            .doOnNext {
                // The rating flag is saved before the store opens, so it is already recorded when
                // the app goes to the background.
                preferences.markAppRated()
                analytics.logDialogFlowEvent(it.source, "positive")
                coordinator.openPlayStore()
            }
            .switchMapEmpty()
    }

    private val onLeaveFeedbackCloseTapEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(FeedbackAction.LeaveFeedbackCloseTap::class.java)
            .doOnNext {
                analytics.logDialogFlowEvent(it.source, "close")
                coordinator.removeAllDialogs()
            }
            .switchMapEmpty()
    }

    /**
     * The view event is sent through the inner Analytics object directly, because
     * FeedbackAnalytics has no method for view events. The three event types are used without
     * constructor calls.
     */
    private val leaveFeedbackDialogOpenedEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(FeedbackAction.LeaveFeedbackDialogOpened::class.java)
            .doOnNext { action ->
                analytics.analytics.onEvent(
                    when (action.source) {
                        DialogFlowSource.SETTINGS -> ProfileGeneralFeedbackViewEvent
                        DialogFlowSource.BREATH -> EventsGeneralFeedbackViewEvent
                        DialogFlowSource.JOURNEYS -> JourneysGeneralFeedbackViewEvent
                    }
                )
            }
            .switchMapEmpty()
    }

    private val onContactUsCloseTapEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(FeedbackAction.ContactUsCloseTap::class.java)
            .doOnNext {
                // A close tap has no message, so an empty string fills the text field of the
                // contact-us event.
                analytics.logContactUsEvent(it.source, "close", "")
                coordinator.removeAllDialogs()
            }
            .switchMapEmpty()
    }

    private val onSendEmailTapEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(FeedbackAction.SendEmailTap::class.java)
            .doOnNext {
                // The user's typed message is sent to analytics as the event text.
                analytics.logContactUsEvent(it.source, "send", it.message)
                val title = when (it.source) {
                    ContactUsSource.FEEDBACK, ContactUsSource.PROFILE -> stringProvider.getString(R.string.dialog_contact_us_email_title_from_settings)
                    // Journeys and breath feedback also start SendFeedbackUseCase. The request
                    // must be set before runAndForget, and the effect does not wait for the
                    // result.
                    ContactUsSource.JOURNEYS, ContactUsSource.BREATH -> {
                        sendFeedbackUseCase.request = SendFeedbackRequest()
                        sendFeedbackUseCase.runAndForget()
                        stringProvider.getString(R.string.dialog_contact_us_email_title_from_feedback)
                    }
                }
                // -1 when no user is signed in
                val userId = state().userState.user?.id ?: -1L
                // The enum name is lowercased, so ContactUsSource.JOURNEYS becomes "journeys".
                val source = it.source.name.lowercase()
                // The Verifier receives everything the email needs: user id, the title chosen
                // above, the message, the source label and the content name and id from the
                // action.
                emailClient.verify(userId, title, it.message, source, it.contentName, it.contentId)
                // The dialogs close only after the email hand-off, and for journeys and breath
                // after the use case has started.
                coordinator.removeAllDialogs()
            }
            .switchMapEmpty()
    }

    /**
     * Only effects listed here run, so a new effect must be added to this list.
     */
    override val effects: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> = listOf(
        onLeaveFeedbackTapEffect,
        onRateAppTapEffect,
        onLeaveFeedbackCloseTapEffect,
        onSendEmailTapEffect,
        onContactUsCloseTapEffect,
        leaveFeedbackDialogOpenedEffect
    )
}
