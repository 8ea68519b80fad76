/*
 * Watches deep-link actions whose payload is notification content, logs an analytics event for
 * each opened notification, and then emits a navigation action. Discount content logs a local open
 * event. Trial and reminder content log a push open event whose category is chosen from the
 * notification id. switchMap drops an earlier inner stream when a newer notification arrives, but
 * each inner Observable.just emits once right away.
 */
package com.jalvivo.bettermeditation.presentation.notifications.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import analytics2.AnalyticsHolder
import com.jalvivo.bettermeditation.presentation.notifications.deeplink.NotificationContent
import com.jalvivo.bettermeditation.presentation.notifications.deeplink.ReminderNotification
import com.jalvivo.bettermeditation.presentation.notifications.helper.NotificationChannelItem
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import push.events.LocalNotificationOpenEvent
import push.events.PushNotificationOpenEvent
import io.reactivex.Observable
import action.Middleware

class NotificationMiddleware(val pushAnalytics: AnalyticsHolder) : Middleware {

    /**
     * Holds a single middleware; it ignores the state supplier because it needs only the action
     * stream.
     */
    override val middlewares: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> = listOf(
        { actions, _ ->
            actions
                .ofType(DeepLinkAction.HandleDeepLink::class.java)
                .map { it.deepLink }
                .ofType(NotificationContent::class.java)
                .switchMap { notification ->
                    when (notification) {
                        is NotificationContent.Discount -> {
                            // Discount opens log a fixed event that carries none of the
                            // notification's text or id.
                            pushAnalytics.analytics.onEvent(LocalNotificationOpenEvent)
                        }
                        is NotificationContent.Trial,
                        is ReminderNotification -> {
                            // For example, a reminder whose id equals MOOD_REMINDER's
                            // notificationId is logged with the category mood_tracker, and an id
                            // matching none of the listed channels is logged as other.
                            pushAnalytics.analytics.onEvent(
                                PushNotificationOpenEvent(
                                    pushText = notification.message,
                                    pushId = notification.id.toString(),
                                    pushTitle = notification.title,
                                    pushCategory = when {
                                        // The checks run top-down, so if two channels shared an
                                        // id, the earlier branch would decide the category.
                                        notification.id == NotificationChannelItem.DEFAULT.notificationId -> "local_push"
                                        notification.id == NotificationChannelItem.MOOD_REMINDER.notificationId -> "mood_tracker"
                                        notification.id == NotificationChannelItem.BREATH_REMINDER.notificationId -> "breath"
                                        else -> "other"
                                    },
                                )
                            )
                        }
                    }
                    // Without a deep link the notification falls back to DeepLinkDefault, so every
                    // open still produces a navigation action.
                    Observable.just(
                        notification.deepLink?.let { DeepLinkAction.HandleDeepLink(it) }
                            ?: DeepLinkAction.DeepLinkDefault
                    )
                }
        }
    )
}
