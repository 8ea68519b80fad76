/*
 * Lists each notification channel with the notification id it posts under, a string resource for
 * the channel's visible name, and the importance used when the channel is created; the constant's
 * name serves as the channel id.
 */
package com.jalvivo.bettermeditation.presentation.notifications.helper

import android.app.NotificationManager
import androidx.annotation.StringRes
import com.jalvivo.bettermeditation.R

enum class NotificationChannelItem(
    val notificationId: Int,
    @StringRes val channelName: Int,
    val priority: Int
) {
    DEFAULT(142, R.string.app_name, NotificationManager.IMPORTANCE_HIGH),
    INTERCOM(143, R.string.app_name, NotificationManager.IMPORTANCE_HIGH),
    TRIAL(144, R.string.app_name, NotificationManager.IMPORTANCE_HIGH),
    MOOD_REMINDER(145, R.string.notification_channel_mood_tracker, NotificationManager.IMPORTANCE_MAX),
    BREATH_REMINDER(146, R.string.notification_channel_breath_reminder, NotificationManager.IMPORTANCE_MAX);
}
