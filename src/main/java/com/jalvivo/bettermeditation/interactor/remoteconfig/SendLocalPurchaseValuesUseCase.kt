/*
 * Logs a purchase for the request's SKU, taking the purchased and trial values from the local
 * purchase values config by SKU id and language code. On any failure it falls back to the full
 * price. A remote config fetch is chained in front of this.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import analytics.PurchaseLogger
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import io.reactivex.Completable
import app.locale2.LocaleProvider

class SendLocalPurchaseValuesUseCase(
    private val purchaseLogger: PurchaseLogger,
    private val localeProvider: LocaleProvider,
    private val remoteConfigRepository: RemoteConfigRepository
) : UseCaseCompletable() {

    /**
     * Must be assigned before subscribing; both logging lambdas read it when they run, so an
     * unassigned value throws there.
     */
    lateinit var request: LocalPurchasesRequest

    override fun buildUseCaseCompletable(): Completable {
        return remoteConfigRepository.getLocalPurchaseValuesConfig()
            .flatMapCompletable {
                Completable.fromCallable {
                    // findPrice gets the SKU id and language code; any exception it throws reaches
                    // the full-price fallback below.
                    val purchase =
                        it.findPrice(request.sku.id, localeProvider.getLanguageCode())
                    purchaseLogger.logPurchase(
                        purchase.purchasedValue,
                        purchase.startTrialValue,
                        request.sku.currency,
                        request.sku.id
                    )
                }
            }
            // Without a configured local value the full price is logged instead
            .onErrorResumeNext {
                Completable.fromCallable {
                    purchaseLogger.logPurchase(
                        request.sku.fullPrice,
                        request.sku.fullPrice,
                        request.sku.currency,
                        request.sku.id
                    )
                }
            }
            .run {
                // This chain is subscribed only after fetch completes; if fetch errors, the chain
                // runs anyway without the refresh.
                remoteConfigRepository.fetch().andThen(this)
                    .onErrorResumeNext { this }
            }
    }
}
