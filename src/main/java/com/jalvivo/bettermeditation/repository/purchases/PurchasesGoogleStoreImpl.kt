/*
 * Adapts the billing client's coroutine API to RxJava for the purchase data source. Each purchase
 * or SKU-details request is a cold rxSingle, so every subscription calls the client again and maps
 * the results to database entities. observeSkuDetails listens to a process-wide update emitter and
 * keeps only the updates from this client instance. Whether a SKU is a one-time product or a
 * subscription is decided by membership in the product id list.
 */
package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity
import app.journey.model3.SkuDetails2 as SkuDetailsEntity
import billing.state.PurchaseState
import com.android.billingclient.api.BillingClient
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.database.entities.PurchaseGroupType
import com.jalvivo.bettermeditation.database.entities.PurchaseType
import com.jalvivo.bettermeditation.interactor.purchases.PurchaseDetails
import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseGroup
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.models.BillingErrorCodes
import com.obvibex.betterbilling.models.BillingProduct
import com.obvibex.betterbilling.models.BillingPurchase
import com.obvibex.betterbilling.models.PurchasesUpdate
import com.obvibex.betterbilling.models.base.BillingUpdateEmitter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.rxSingle

/**
 * The Google Play store of SubscriptionsRepositoryImpl: the purchases and SKU details come from the
 * billing client, and its purchase updates become PurchaseStates. It keeps nothing of its own.
 */
class PurchasesGoogleStoreImpl internal constructor(
    private val billingClient: GoogleBillingClient,
) : PurchaseDataSource {

    /**
     * Ids of every one-time product. Any SKU not in this list is treated as a subscription.
     */
    private val productIds = SkuItem.Product.values().map { it.id }

    /**
     * The suspend call runs when the Single is subscribed, and it runs again on every
     * subscription.
     */
    override fun getPurchaseFlow(): Single<List<PurchaseEntity>> =
        rxSingle { billingClient.getPurchases().map(::toEntity) }

    /**
     * Each read asks the billing client, so there is no stored purchase to clear.
     */
    override fun clearPurchases(): Completable = Completable.complete()

    /**
     * Fetches SKU details from the store for the given ids and maps them. Nothing is written
     * locally.
     */
    override fun savePurchases(skuIds: List<String>): Single<List<SkuDetailsEntity>> =
        rxSingle { billingClient.getSkuDetails(skuIds).map(::toEntity) }

    /**
     * Delegates by SKU id, so both methods return the same details.
     */
    override fun saveSkuDetails(skuItems: List<SkuItem>): Single<List<SkuDetailsEntity>> =
        savePurchases(skuItems.map { it.id })

    /**
     * A cancelled flow goes back to Idle; an error keeps the store's response code.
     */
    override fun observeSkuDetails(): Flowable<PurchaseState> =
        BillingUpdateEmitter.updates
            .filter { (client, _) -> client === billingClient }
            .map { (_, update) ->
                when (update) {
                    is PurchasesUpdate.Success -> PurchaseState.Success(update.purchases.map(::toDetails))
                    // A cancelled purchase ends in Idle and carries no error code.
                    PurchasesUpdate.Cancelled -> PurchaseState.Idle
                    is PurchasesUpdate.Error -> PurchaseState.Failed(
                        when (val error = update.error) {
                            // The library's named errors are turned into the matching
                            // BillingClient response codes. Any other BillingError passes its own
                            // code through.
                            BillingErrorCodes.SERVICE_DISCONNECTED -> BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
                            BillingErrorCodes.ITEM_UNAVAILABLE -> BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
                            is BillingErrorCodes.BillingError -> error.code
                        }
                    )
                }
            }
            .asFlowable()

    /**
     * For example, a SKU found in productIds maps to IAP, and any other SKU maps to SUBSCRIPTION.
     */
    private fun typeOf(sku: String) =
        if (sku in productIds) PurchaseType.IAP else PurchaseType.SUBSCRIPTION

    /**
     * Every purchase entity gets group NONE.
     */
    private fun toEntity(purchase: BillingPurchase) =
        PurchaseEntity(purchase.sku, purchase.orderId, purchase.purchaseToken, typeOf(purchase.sku), PurchaseGroupType.NONE)

    /**
     * Update details carry group NONE and null as their last field.
     */
    private fun toDetails(purchase: BillingPurchase) =
        PurchaseDetails(purchase.sku, purchase.orderId, purchase.purchaseToken, PurchaseGroup.NONE, null)

    /**
     * The trial offer's price is the introductory price, when the product has one.
     */
    private fun toEntity(product: BillingProduct) = SkuDetailsEntity(
        product.sku,
        product.details.price.priceAmountMicros,
        product.details.price.priceCurrencyCode,
        typeOf(product.sku),
        product.details.freeTrial?.priceFormatted,
        product.details.freeTrial?.priceAmountMicros,
        product.details.freeTrial?.billingPeriod,
        product.details.price.billingPeriod,
    )
}
