package notifications

import app.sync.SyncListener
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

/**
 * The app's local notifications (discount, Intercom reminder, trial, mood and breathing
 * reminders). It is the SyncListener that the notification workers and the messaging service take:
 * the sync is the discount notification and the Intercom notification is the one cancel() posts.
 */
interface NotificationsHelper : SyncListener {
    fun showDiscountNotification(): SingleFlatMapCompletable<*>

    override val syncCompletable: SingleFlatMapCompletable<*>
        get() = showDiscountNotification()

    override fun showIntercomNotification() = cancel()
}
