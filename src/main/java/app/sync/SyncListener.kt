/*
 * Defines a sync contract: an exposed RxJava completable, tag-and-message callbacks, and cancel,
 * retry and notification hooks.
 */
package app.sync

import io.reactivex.internal.operators.single.SingleFlatMapCompletable

interface SyncListener {
    val syncCompletable: SingleFlatMapCompletable<*>
    fun onSynced(tag: String, message: String)
    fun onProgress(tag: String, message: String)
    fun cancel()
    fun retry()
    fun showIntercomNotification()
}
