package com.jalvivo.bettermeditation.presentation.notifications.mapper

import affirmation.Affirmation
import android.util.Log
import com.google.firebase.messaging.RemoteMessage

class RemoteMessagesMapper {
    val mapToAffirmation: (RemoteMessage) -> Affirmation = { remoteMessage ->
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"] ?: ""
        val body = remoteMessage.notification?.body ?: remoteMessage.data["message"] ?: remoteMessage.data["alert"] ?: ""

        val id = getNotificationId(title, body)
        val timestamp = when (val sentTime = remoteMessage.a.get("google.sent_time")) {
            // The value is either Long or String.
            is Long -> sentTime
            is String -> try {
                sentTime.toLong()
            } catch (e: NumberFormatException) {
                Log.w("FirebaseMessaging", "Invalid sent time: $sentTime")
                // An unparsable sent time falls back to 0 instead of failing the mapping.
                0L
            }
            else -> 0L
        }
        Affirmation(0, timestamp, id, false)
    }

    private fun getNotificationId(title: String, body: String): String {
        // Keeps only letters, digits and whitespace, so title "Hi!" with body "Relax." gives
        // "Hi\nRelax"; identical text always maps to the same id.
        return (title + "\n" + body).filter { it.isLetterOrDigit() || it.isWhitespace() }
    }
}
