/*
 * Turns a URL and a notification's string map into typed notification content, or null. Title and
 * message default to empty. The id defaults to 0 when it is absent or not an integer. Content is
 * built only when the map has a "local" key and both title and message are non-empty. The id then
 * picks the subtype by matching channel notification ids. The URL is resolved separately through
 * the external deep link mapper and stored as the content's deep link.
 */
package com.jalvivo.bettermeditation.presentation.notifications.deeplink

import com.jalvivo.bettermeditation.presentation.common.navigation.redux.deeplink.mapper.NavigationExternalDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.notifications.helper.NotificationChannelItem
import contract.DeepLink

class NotificationDeepLinkMapper constructor(
    val externalDeepLinkMapper: NavigationExternalDeepLinkMapper
) {

    /**
     * Example: the map {local=x, title=Hi, message=Go, id=abc} gives id 0 because toIntOrNull
     * fails. The result is then content only if a channel's notificationId is 0, and null
     * otherwise. The "local" key only needs to be present, because its value is never read.
     */
    val mapToDeepLink: (String, Map<String, String>) -> DeepLink? = { url, map ->
        (map["title"] ?: "").let { title ->
            (map["message"] ?: "").let { message ->
                (map["id"]?.toIntOrNull() ?: 0).let { id ->
                    when {
                        (map["local"] != null && title.isNotEmpty() && message.isNotEmpty()) -> {
                            // Branches are tried in order, so if two channel ids were equal the
                            // earlier branch would win. Any id that matches none of the four
                            // channels yields null, even with a valid title and message.
                            when (id) {
                                NotificationChannelItem.DEFAULT.notificationId -> {
                                    NotificationContent.Discount(
                                        deepLink = externalDeepLinkMapper.mapToDeepLink(url),
                                        id = id,
                                        title = title,
                                        message = message
                                    )
                                }
                                // The Trial branch builds the same fields as Discount, so the two
                                // differ only by their resulting type.
                                NotificationChannelItem.TRIAL.notificationId -> {
                                    NotificationContent.Trial(
                                        deepLink = externalDeepLinkMapper.mapToDeepLink(url),
                                        id = id,
                                        title = title,
                                        message = message
                                    )
                                }
                                // The reminder ids produce ReminderNotification subtypes, which
                                // still satisfy the NotificationContent return through the shared
                                // parent interface.
                                NotificationChannelItem.MOOD_REMINDER.notificationId -> {
                                    ReminderNotification.MoodReminder(
                                        deepLink = externalDeepLinkMapper.mapToDeepLink(url),
                                        id = id,
                                        title = title,
                                        message = message
                                    )
                                }
                                NotificationChannelItem.BREATH_REMINDER.notificationId -> {
                                    ReminderNotification.BreathReminder(
                                        deepLink = externalDeepLinkMapper.mapToDeepLink(url),
                                        id = id,
                                        title = title,
                                        message = message
                                    )
                                }
                                else -> null
                            }
                        }
                        else -> null
                    }
                }
            }
        }
    }
}
