/*
 * Posts local notifications for five cases: a discount offer priced from purchase details, two
 * fixed-text messages, and two reminders whose text the caller supplies, each tied to one
 * NotificationChannelItem. Every path creates a NotificationCompat builder on the channel id
 * item.name and attaches a PendingIntent from buildPendingIntent that opens HomeActivity. It then
 * creates the channel through buildNotificationChannel only when isChannelMissing reports it
 * absent, and notifies under item.notificationId. The discount path is lazy: nothing is read or
 * posted until the returned completable is subscribed. Both reminders go through
 * showReminderNotification, which adds big-text style, public visibility and the reminder
 * category.
 */
package com.jalvivo.bettermeditation.presentation.notifications.helper

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.localize.SkuStateMapper
import notifications.NotificationsHelper
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import androidx.core.app.NotificationCompat
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.interactor.purchases.GetPurchasesUseCase
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import java.util.concurrent.Callable

/**
 * Only showDiscountNotification uses getSkuDetailsUseCase and localizeSkuItemMapper; the other
 * paths need just context and notificationManager.
 */
class NotificationsHelperImpl(
    val context: Context,
    val notificationManager: NotificationManager,
    val getSkuDetailsUseCase: GetPurchasesUseCase,
    val localizeSkuItemMapper: SkuStateMapper
) : NotificationsHelper {

    /**
     * Returns a cold completable. On subscription it waits for the details from
     * observeOnMainThread, then the callable builds and posts the notification, so nothing appears
     * unless a caller subscribes. An error from the details source or from the callable ends the
     * completable with that error.
     */
    @SuppressLint("StringFormatMatches")
    override fun showDiscountNotification(): SingleFlatMapCompletable<*> {
        val item = NotificationChannelItem.DEFAULT
        return SingleFlatMapCompletable(
            getSkuDetailsUseCase.observeOnMainThread(),
            Function { details ->
                CompletableFromCallable(Callable {
                    // Resolves the annual no-trial subscription against the fetched details; its
                    // formattedFullPrice fills the placeholder in the discount message.
                    val skuItem = localizeSkuItemMapper.resolveSkuState(
                        SkuItem.Subscription.SubscriptionAnnualNoTrial,
                        details,
                        false
                    )
                    val caption = context.resources.getString(R.string.notification_discount_title)
                    val text = context.resources.getString(
                        R.string.notification_discount_message,
                        skuItem.formattedFullPrice
                    )
                    val builder = NotificationCompat.Builder(context, item.name).apply {
                        setContentTitle(caption)
                        setContentText(text)
                        setSmallIcon(R.drawable.ic_notification_logo)
                        // Set as a raw value rather than a NotificationCompat constant; on Android
                        // 8 and above the channel importance governs display instead.
                        priority = 4
                        setDefaults(NotificationCompat.DEFAULT_ALL)
                        setContentIntent(buildPendingIntent(
                            caption,
                            text,
                            item.notificationId,
                            fillUriTemplate(context.resources
                                .getString(R.string.deep_link_subscription),
                                SubscriptionSource.LIMITED_OFFER.toString())
                        ))
                        setAutoCancel(true)
                    }
                    // On Android 8 and above a notification posted to a channel that does not
                    // exist is not shown, so the channel is ensured before notify. An existing
                    // channel is left as is, so a later change to an item's priority does not
                    // reach devices that already have it.
                    if (isChannelMissing(item)) {
                        notificationManager.createNotificationChannel(
                            buildNotificationChannel(item)
                        )
                    }
                    builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    // Reusing the fixed notificationId makes a later discount notification replace
                    // one still shown rather than stack.
                    notificationManager.notify(item.notificationId, builder.build())
                })
            }
        )
    }

    /**
     * Posts the INTERCOM notification with fixed resource text and no deep link, so its
     * PendingIntent carries extras only.
     */
    override fun cancel() {
        val item = NotificationChannelItem.INTERCOM
        val caption = context.resources.getString(R.string.intercom_assistant_push_title)
        val text = context.resources.getString(R.string.intercom_assistant_push_subtitle)
        val builder = NotificationCompat.Builder(context, item.name).apply {
            setContentTitle(caption)
            setContentText(text)
            setSmallIcon(R.drawable.ic_notification_logo)
            priority = NotificationCompat.PRIORITY_LOW
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setContentIntent(buildPendingIntent(
                caption,
                text,
                item.notificationId,
                null
            ))
            setAutoCancel(true)
        }
        if (isChannelMissing(item)) {
            notificationManager.createNotificationChannel(
                buildNotificationChannel(item)
            )
        }
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        notificationManager.notify(item.notificationId, builder.build())
    }

    /**
     * Posts the TRIAL notification, whose deep link is the journey template passed through
     * fillUriTemplate with the argument "9".
     */
    override fun retry() {
        val item = NotificationChannelItem.TRIAL
        val caption = context.getString(R.string.sale_screen_notification_title)
        val text = context.getString(R.string.sale_screen_notification_message)
        val builder = NotificationCompat.Builder(context, item.name).apply {
            setContentTitle(caption)
            setContentText(text)
            setSmallIcon(R.drawable.ic_notification_logo)
            priority = NotificationCompat.PRIORITY_LOW
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setContentIntent(buildPendingIntent(
                caption,
                text,
                item.notificationId,
                fillUriTemplate(context.getString(R.string.deep_link_journey_id),
                    "9")
            ))
            setAutoCancel(true)
        }
        if (isChannelMissing(item)) {
            notificationManager.createNotificationChannel(
                buildNotificationChannel(item)
            )
        }
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        notificationManager.notify(item.notificationId, builder.build())
    }

    /**
     * onProgress and onSynced differ only in the channel item and the deep-link string resource
     * they hand to showReminderNotification; the caller supplies the title and description.
     */
    override fun onProgress(title: String, description: String) {
        val item = NotificationChannelItem.MOOD_REMINDER
        showReminderNotification(
            item = item,
            title = title,
            description = description,
            deepLink = context.getString(R.string.mood_tracker_feature_external_deeplink)
        )
    }

    override fun onSynced(title: String, description: String) {
        val item = NotificationChannelItem.BREATH_REMINDER
        showReminderNotification(
            item = item,
            title = title,
            description = description,
            deepLink = context.getString(R.string.deep_link_breath)
        )
    }

    /**
     * A tap always opens HomeActivity with ACTION_VIEW. The extras carry the shown text, the
     * notification id and a local flag of true, and the data URI is set only when uri is non-null.
     */
    fun buildPendingIntent(
        title: String,
        message: String,
        id: Int,
        uri: Uri?
    ): PendingIntent {
        val intent = Intent(context, HomeActivity::class.java)
            .apply {
                putExtra("title", title)
                putExtra("message", message)
                putExtra("local", true)
                putExtra("id", id)
                action = Intent.ACTION_VIEW
                uri?.let { file ->
                    data = file
                }
            }
        // FLAG_IMMUTABLE stops whoever sends the PendingIntent from altering the intent, and
        // FLAG_ONE_SHOT lets it be sent only once.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )
    }

    /**
     * Uses the enum name as channel id, the channelName resource resolved to text, and priority as
     * importance; it is called only after isChannelMissing finds no channel with that id.
     */
    @TargetApi(26)
    fun buildNotificationChannel(
        item: NotificationChannelItem
    ): NotificationChannel {
        return NotificationChannel(
            item.name,
            context.resources.getString(item.channelName),
            item.priority
        )
    }

    /**
     * Looks the channel up by the same item.name id the builders and buildNotificationChannel use,
     * so all three must stay in step.
     */
    @TargetApi(26)
    fun isChannelMissing(item: NotificationChannelItem) =
        notificationManager.getNotificationChannel(item.name) == null

    /**
     * Shared by both reminders: big-text style lets a long description expand past one line,
     * public visibility shows full content on the lock screen, and the reminder category marks it
     * as a reminder. deepLink goes to fillUriTemplate with no further arguments.
     */
    fun showReminderNotification(
        item: NotificationChannelItem,
        title: String,
        description: String,
        deepLink: String
    ) {
        val builder = NotificationCompat.Builder(context, item.name).apply {
            setContentTitle(title)
            setContentText(description)
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(description)
            )
            setSmallIcon(R.drawable.ic_notification_logo)
            priority = NotificationCompat.PRIORITY_LOW
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setContentIntent(buildPendingIntent(
                title = title,
                message = description,
                id = item.notificationId,
                uri = fillUriTemplate(deepLink)
            ))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setCategory(Notification.CATEGORY_REMINDER)
            setAutoCancel(true)
        }
        if (isChannelMissing(item)) {
            notificationManager.createNotificationChannel(
                buildNotificationChannel(item)
            )
        }
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        notificationManager.notify(item.notificationId, builder.build())
    }
}
