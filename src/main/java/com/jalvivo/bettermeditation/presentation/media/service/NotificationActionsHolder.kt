/*
 * Builds the notification's media controls once, at construction: play, pause, next-track and
 * previous-track actions, plus an optional media-button STOP intent. Each of the four actions is a
 * broadcast PendingIntent carrying one of the action strings that MediaActionReceiver handles.
 * Titles and the notification manager come from context, while the action PendingIntents are
 * created from sessionIntentFactory.context.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import com.jalvivo.bettermeditation.R

@Suppress("DEPRECATION")
class NotificationActionsHolder(
    val context: Context,
    val mediaSession: MediaSessionCompat,
    sessionIntentFactory: ContextHolder,
) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Play and pause send the same action string with the same request code 0, so both resolve to
     * one PendingIntent. MediaActionReceiver decides from the session state what a press does, and
     * only the icon and title differ between the two.
     */
    val playAction = context.getString(R.string.notification_play)
        .let { title ->
            NotificationCompat.Action(
                R.drawable.exo_controls_play,
                title,
                PendingIntent.getBroadcast(
                    sessionIntentFactory.context,
                    0,
                    Intent("action_play_pause_track"),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

    val pauseAction = context.getString(R.string.notification_pause)
        .let { title ->
            NotificationCompat.Action(
                R.drawable.exo_controls_pause,
                title,
                PendingIntent.getBroadcast(
                    sessionIntentFactory.context,
                    0,
                    Intent("action_play_pause_track"),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

    /**
     * Next and previous also use request code 0. Their PendingIntents stay distinct because the
     * Intent actions differ, and the action is part of what PendingIntent matching compares.
     */
    val nextTrackAction = context.getString(R.string.notification_next_track)
        .let { title ->
            NotificationCompat.Action(
                R.drawable.ic_next_track_white,
                title,
                PendingIntent.getBroadcast(
                    sessionIntentFactory.context,
                    0,
                    Intent("action_switch_to_next_track"),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

    val previousTrackAction = context.getString(R.string.notification_previous_track)
        .let { title ->
            NotificationCompat.Action(
                R.drawable.ic_previous_track_white,
                title,
                PendingIntent.getBroadcast(
                    sessionIntentFactory.context,
                    0,
                    Intent("action_switch_to_previous_track"),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

    // Broadcast of a media STOP key event to the app's media button receiver, if one is registered
    val mediaButtonIntent = MediaButtonReceiver.getMediaButtonReceiverComponent(context).let { mbrComponent ->
        if (mbrComponent == null) {
            Log.w(
                "MediaButtonReceiver",
                "A unique media button receiver could not be found in the given context, so couldn't build a pending intent."
            )
            // Callers get null here when no single media button receiver is found, so this stop
            // intent has to be treated as optional.
            null
        } else {
            val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
            intent.component = mbrComponent
            intent.putExtra(
                Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP)
            )
            // From Android 12 (API level S) a PendingIntent must declare its mutability, so
            // FLAG_MUTABLE is set there; older versions accept 0.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
            intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND)

            // The request code is the STOP key code, which gives this PendingIntent its own
            // request code apart from the code-0 action intents.
            PendingIntent.getBroadcast(
                context, KeyEvent.KEYCODE_MEDIA_STOP,
                intent, flags
            )
        }
    }
}
