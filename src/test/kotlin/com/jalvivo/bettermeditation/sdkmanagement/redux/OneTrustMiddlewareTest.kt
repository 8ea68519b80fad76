/*
 * Drives each effect of the consent middleware with one shared action subject and a mutable state,
 * and records every tracker call as a string. The tracker fake throws on the four methods the
 * middleware must not call. Tests assert both the order of the recorded calls and that no effect
 * emits an action.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.AcceptedAll
import app.redux.action.Action
import app.redux.action.PlayerCommand
import app.redux.action.PlayerEvent
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.Category
import com.jalvivo.bettermeditation.redux.core.state.Status
import com.jalvivo.bettermeditation.redux.core.state.TrackingConsentState
import com.jalvivo.bettermeditation.redux.core.state.UserState
import io.reactivex.subjects.PublishSubject
import onetrust.OneTrustEventsTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import params.ParamsMapper

class OneTrustMiddlewareTest {

    private val tracked = mutableListOf<String>()
    /**
     * Each override records its call with its arguments, so one string comparison checks both the
     * call order and the values passed.
     */
    private val tracker = object : OneTrustEventsTracker {
        override fun onConfirmTap(source: OneTrustSource, result: OneTrustResult, sdkCategoryAllowed: String) {
            tracked += "confirm $source $result $sdkCategoryAllowed"
        }
        override fun onPrivacyChoicesTap() { tracked += "privacy choices tap" }
        override fun onPrivacyChoicesScreenView(isAnalyticsConsentGranted: Boolean) {
            tracked += "privacy choices view $isAnalyticsConsentGranted"
        }
        // These four throw, so any call to them from the middleware fails the test.
        override fun onPreferenceCenterCloseTap() = error("not a middleware event")
        override fun onPreferenceCenterScreenView() = error("not a middleware event")
        override fun onBannerScreenView() = error("not a middleware event")
        override fun onPrivacySettingsTap() = error("not a middleware event")
    }
    private val actions = PublishSubject.create<Action>()
    private var state = ApplicationState()
    /**
     * effects is a list, and each effect is subscribed once here. Each one gets a getter that
     * reads the state var, so an assignment is seen by every action sent after it.
     */
    private val outputs = OneTrustMiddleware(tracker, ParamsMapper()).effects
        .map { it(actions) { state }.test() }

    @Test
    fun allow_all_is_tracked_with_every_category_and_nothing_is_dispatched() {
        // AcceptedAll from the banner is expected to become a single ALLOW_ALL confirm listing the
        // four categories joined by |.
        actions.onNext(AcceptedAll(OneTrustSource.BANNER))
        actions.onNext(object : Action {})

        assertEquals(listOf("confirm BANNER ALLOW_ALL functional|performance|social_media|targeting"), tracked)
        // No effect may emit, so tracking is a side effect only.
        outputs.forEach { it.assertNoValues() }
    }

    @Test
    fun privacy_choices_tap_screen_view_opt_in_and_opt_out_are_tracked() {
        // Every category starts Enabled and the agreement is accepted.
        val consents = Category.values().associateWith { Status.Enabled }
        state = ApplicationState(
            userState = UserState(agreementState = AgreementState.Accepted),
            trackingConsentState = TrackingConsentState(consents)
        )
        // Five actions are sent and five tracker calls are expected in the order listed below.
        // Targeting is disabled between the two ResetCommand sends, which is why the second screen
        // view reports false.
        actions.onNext(PlayerEvent.OnProgressChanged)
        actions.onNext(PlayerCommand.ResetCommand)
        state = state.copy(trackingConsentState = TrackingConsentState(consents + (Category.Targeting to Status.Disabled)))
        actions.onNext(PlayerCommand.ResetCommand)
        actions.onNext(PlayerCommand.PauseCommand)
        actions.onNext(PlayerCommand.StopCommand)

        assertEquals(
            listOf(
                "privacy choices tap",
                "privacy choices view true",
                "privacy choices view false",
                "confirm PRIVACY_CHOICES ALLOW_ALL targeting|performance|functional|social_media",
                "confirm PRIVACY_CHOICES REJECT_ALL "
            ),
            tracked
        )
        // As in the first test, tracking must not make any effect emit an action.
        outputs.forEach { it.assertNoValues() }
    }
}
