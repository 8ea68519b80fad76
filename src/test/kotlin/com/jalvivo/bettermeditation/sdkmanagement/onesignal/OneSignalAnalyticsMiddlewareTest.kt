/*
 * Checks that the push analytics middleware turns each opened-push action into exactly one logger
 * call and emits no actions of its own. A PublishSubject stands in for the action stream, and a
 * recording EventLogger keeps each call as a three-item list.
 */
package com.jalvivo.bettermeditation.sdkmanagement.onesignal

import app.redux.action.Action
import app.redux.action.PushAction
import auth.storage.EventLogger
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class OneSignalAnalyticsMiddlewareTest {

    @Test
    fun opened_push_is_logged_once_and_no_action_follows() {
        val logged = mutableListOf<List<String>>()
        val logger = object : EventLogger {
            override fun log(event: String, parameterKey: String, parameterValue: String) {
                logged += listOf(event, parameterKey, parameterValue)
            }
        }
        val actions = PublishSubject.create<Action>()
        // The state getter returns null, since the test gives this middleware no state.
        val out = OneSignalAnalyticsMiddleware(logger).effect(actions) { null }.test()

        actions.onNext(PushAction.SendPushOpened("Sleep well", "Tonight's story", "42"))
        // An action of no known type must be ignored and log nothing.
        actions.onNext(object : Action {})
        actions.onComplete()

        // The action's three values reach log in the order given: event, parameter key, parameter
        // value.
        assertEquals(listOf(listOf("Sleep well", "Tonight's story", "42")), logged)
        // Completing the input must complete the output without any value.
        out.assertNoValues().assertComplete()
    }
}
