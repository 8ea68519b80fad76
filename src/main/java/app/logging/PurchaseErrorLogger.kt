/*
 * Implements PurchaseErrorListener by reporting each purchase failure twice: first to the injected
 * ErrorLogger, then to the shared AppLogger instance.
 */
package app.logging

import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseError
import purchase.listener.PurchaseErrorListener
import app.analytics2.ErrorLogger
import logging.AppLogger

class PurchaseErrorLogger constructor(val firebaseCrashlytics: ErrorLogger) : PurchaseErrorListener {
    override fun onPurchaseFailed(throwable: PurchaseError) {
        firebaseCrashlytics.recordException(throwable)
        AppLogger.instance.logException(throwable)
    }
}
