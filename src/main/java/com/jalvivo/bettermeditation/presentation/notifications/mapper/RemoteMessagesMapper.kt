/*
 * Turns a Firebase push message into an Affirmation. The title and body come from the notification
 * payload first and then from the data map, and an id string is derived from their text.
 */
package com.jalvivo.bettermeditation.presentation.notifications.mapper

import affirmation.Affirmation
import com.google.firebase.messaging.RemoteMessage

class RemoteMessagesMapper {
    val mapToAffirmation: (RemoteMessage) -> Affirmation = { remoteMessage ->
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"] ?: ""
        val body = remoteMessage.notification?.body ?: remoteMessage.data["message"] ?: remoteMessage.data["alert"] ?: ""

        val id = getNotificationId(title, body)
        // An unparsable or missing sent time falls back to 0 instead of failing the mapping.
        val timestamp = remoteMessage.sentTime
        Affirmation(0, timestamp, id, false)
    }

    private fun getNotificationId(title: String, body: String): String {
        // Keeps only letters, digits and whitespace, so the title "Hi!" and the body "Relax." give
        // "Hi\nRelax"; the separating newline survives because it counts as whitespace.
        return (title + "\n" + body).filter { it.isLetterOrDigit() || it.isWhitespace() }
    }
}
