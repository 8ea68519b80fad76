/*
 * Handles a completed purchase by reading the SKU selected in the current application state. Only
 * the two 7-day trial SKUs trigger any work: a one-time reminder worker is scheduled, an analytics
 * profile parameter is set, and a log line is written. Every path returns an empty stream, so the
 * block never sends an action back to the store.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.LocalPushTrialReminderWorker
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import logging.AppLogger
import java.util.concurrent.TimeUnit

class BoughtBlock(
    private val state: () -> ApplicationState,
    private val purchaseMiddleware: PurchaseMiddleware
) : (Action) -> ObservableSource<Action> {
    override fun invoke(actionEvent: Action): ObservableSource<Action> {
        // The state supplier is called when the action arrives, not when the block is built, so
        // this reads the latest selected SKU.
        val sku = state().purchaseState.selectedSku

        // 7-day trials get a reminder push scheduled five days after purchase
        if (sku == SkuItem.SubscriptionTrial.SubscriptionTrial7DaysMonthly ||
            sku == SkuItem.SubscriptionTrial.SubscriptionTrial7DaysWeekly
        ) {
            val reminderDependencies = purchaseMiddleware.reminderDependencies
            val request = OneTimeWorkRequest.Builder(LocalPushTrialReminderWorker::class.java).setInitialDelay(5L, TimeUnit.DAYS).build()
            // Because the work has a unique name and the REPLACE policy, a second trial purchase
            // replaces the pending reminder and restarts its five-day delay instead of adding a
            // second one.
            WorkManager.getInstance(reminderDependencies.context).enqueueUniqueWork("TrialNotification", ExistingWorkPolicy.REPLACE, request)
            val analyticsHolder = reminderDependencies.analytics
            analyticsHolder.analytics.updateAmplitudeParams(mapOf("trial_reminder" to "true"))
            AppLogger.log("Local Push Trial Work enqueued!")
        }

        // Returns an empty stream whether or not the trial branch ran.
        return Observable.empty()
    }
}
