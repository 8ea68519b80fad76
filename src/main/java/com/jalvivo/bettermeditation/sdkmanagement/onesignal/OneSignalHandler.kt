/*
 * Turns each opened OneSignal notification into a SendPushOpened action that is dispatched to the
 * store.
 */
package com.jalvivo.bettermeditation.sdkmanagement.onesignal

import action.ActionDispatcher
import app.redux.action.PushAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

/**
 * Reports each opened OneSignal push to the store, which logs it to analytics.
 */
internal class OneSignalHandler(
    private val actionDispatcher: ActionDispatcher,
) : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val notification = result.notification
        // A null title, body or id is sent as an empty string, so the action never carries null.
        actionDispatcher.dispatch(
            PushAction.SendPushOpened(
                notification.title.orEmpty(),
                notification.body.orEmpty(),
                notification.notificationId.orEmpty(),
            )
        )
    }
}
