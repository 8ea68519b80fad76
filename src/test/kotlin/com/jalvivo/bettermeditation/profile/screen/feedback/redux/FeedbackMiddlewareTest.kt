/*
 * Runs the feedback middleware's effects against a single action. Analytics, router, preferences,
 * e-mail verifier and strings are mocked, but the send-feedback use case and its repository are
 * real, over a mocked local store. Schedulers are swapped for trampoline ones so each effect
 * finishes on the test thread, and the tests verify the calls the effects make.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.redux

import app.journey.model3.FeedbackStatusEntity
import app.mapper2.FeedbackStatusMapperImpl
import app.provider2.ProviderFacade
import app.provider2.TopicsProvider
import app.redux.action.Action
import app.redux.action.FeedbackAction
import app.strings.ResourceStrings
import app.verify.Verifier
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.interactor.feedback.SendFeedbackUseCase
import com.jalvivo.bettermeditation.profile.screen.feedback.navigation.FeedbackRouter
import com.jalvivo.bettermeditation.redux.core.model.feedback.ContactUsSource
import com.jalvivo.bettermeditation.redux.core.model.feedback.DialogFlowSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.repository.feedback.FeedbackLocalStore
import com.jalvivo.bettermeditation.repository.feedback.FeedbackStatusRepositoryImpl
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import preferences.Preferences

class FeedbackMiddlewareTest {
    private val analytics = mock(FeedbackAnalytics::class.java)
    private val router = mock(FeedbackRouter::class.java)
    private val preferences = mock(Preferences::class.java)
    private val store = mock(FeedbackLocalStore::class.java).also {
        // The stored status the repository reads. The session test expects it written back with
        // only its middle flag changed to true.
        `when`(it.getStatus()).thenReturn(Single.just(FeedbackStatusEntity(4, false, 9)))
    }
    private val email = mock(Verifier::class.java)
    private val strings = mock(ResourceStrings::class.java).also {
        // Distinct titles per source let the verify calls show which title each source picked.
        `when`(it.getString(R.string.dialog_contact_us_email_title_from_feedback)).thenReturn("From a session")
        `when`(it.getString(R.string.dialog_contact_us_email_title_from_settings)).thenReturn("From settings")
    }
    private val middleware = FeedbackMiddleware(
        analytics, router, preferences, SendFeedbackUseCase(FeedbackStatusRepositoryImpl(FeedbackStatusMapperImpl(), store)), email, strings
    )

    /**
     * Sets the shared TopicsProvider.instance before any effect runs. It stays set for later tests
     * in the same process.
     */
    init {
        TopicsProvider.instance = object : ProviderFacade {
            override fun getPrimary() = Schedulers.trampoline()
            override fun getSecondary() = Schedulers.trampoline()
            override fun getTertiary() = Schedulers.trampoline()
        }
    }

    /**
     * Hands every effect the action as a one-item stream and a default ApplicationState, merges
     * their outputs and blocks until all complete. The emitted actions are returned but never
     * checked.
     */
    private fun run(action: Action) =
        Observable.merge(middleware.effects.map { it(Observable.just(action)) { ApplicationState() } }).toList().blockingGet()

    @Test
    fun ratingTheAppMarksItRatedAndOpensTheStore() {
        run(FeedbackAction.RateAppTap(DialogFlowSource.BREATH))
        verify(preferences).markAppRated()
        verify(analytics).logDialogFlowEvent(DialogFlowSource.BREATH, "positive")
        verify(router).openPlayStore()
    }

    // A message about a session marks the feedback as left (the stored status otherwise kept) and goes out by
    // e-mail with the session's title; one from the profile stores nothing.
    @Test
    fun aMessageAboutASessionMarksTheFeedbackLeft() {
        run(FeedbackAction.SendEmailTap(ContactUsSource.PROFILE, "Hello", "", ""))
        // A message from the profile never reads the feedback status and stores nothing.
        verify(store, never()).getStatus()
        verify(email).verify(-1L, "From settings", "Hello", "profile", "", "")

        // The journeys source reads the status and stores it back marked as left.
        run(FeedbackAction.SendEmailTap(ContactUsSource.JOURNEYS, "Too short", "Calm", "12"))
        verify(store).insertStatus(FeedbackStatusEntity(4, true, 9))
        verify(email).verify(-1L, "From a session", "Too short", "journeys", "Calm", "12")
    }
}
