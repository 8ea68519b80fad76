/*
 * Fetches product details for a list of ids and turns each one into a BillingProduct. Every id is
 * queried twice, once as an in-app item and once as a subscription, and both queries run
 * concurrently in the caller's scope. The two result lists are merged with subscriptions first. A
 * product with subscription offers is built from the pricing phases of its first offer, otherwise
 * from its one-time offer. A product with neither is dropped.
 */
package com.obvibex.betterbilling

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.obvibex.betterbilling.models.PurchaseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.obvibex.betterbilling.models.BillingOffer
import com.obvibex.betterbilling.models.BillingProduct
import com.obvibex.betterbilling.models.BillingSkuProduct

internal suspend fun CoroutineScope.loadSkuDetails(
    client: GoogleBillingClient,
    items: List<String>
): List<BillingProduct> =
    client.mapper.run {
        // Both deferred queries start before either is awaited, so they run concurrently, and each
        // one carries the same ids under a different product type.
        val inAppDeferred = async {
            client.billingClient.queryProductDetails(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        items.map { id ->
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(id)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        }
                    )
                    .build()
            )
        }
        val subscriptionsDeferred = async {
            client.billingClient.queryProductDetails(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        items.map { id ->
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(id)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        }
                    )
                    .build()
            )
        }
        // A missing details list counts as empty, so one query that returns nothing still lets the
        // other query's products through.
        val inAppProducts = inAppDeferred.await().productDetailsList.orEmpty()
        val subscriptionsProducts = subscriptionsDeferred.await().productDetailsList.orEmpty()
        (subscriptionsProducts + inAppProducts).mapNotNull {
            val productType = it.productType
            val sku = it.productId
            // Subscription offers take precedence. Only when they are null is the one-time offer
            // used, and when both are null mapNotNull leaves the product out.
            it.subscriptionOfferDetails
                ?.first()
                ?.let { offers ->
                    val phases = offers.pricingPhases.pricingPhaseList
                    // A phase priced at 0 micros is taken as the free trial. Only the first such
                    // phase counts, and the trial is null when every phase costs something.
                    val freeTrialPhase = phases.firstOrNull { phase ->
                        phase.priceAmountMicros == 0L
                    }
                    // The final phase in the list becomes the product's main price. For example,
                    // phases of 0 and 4990000 micros give a trial at 0 and a main price of
                    // 4990000.
                    val lastPhase = phases.lastOrNull()!!
                    // The last phase comes first, followed by all phases in sorted order
                    val mainPhases = phases
                        .sortedWith(PricingPhaseComparator())
                        .let { phaseList -> listOf(lastPhase) + phaseList }
                        .takeIf { phaseList ->
                            phaseList.isNotEmpty()
                        }
                        ?.map { phase ->
                            toPricingPhase(phase)
                        }
                    // The purchase type is the first PurchaseType entry whose mapped SKU type
                    // string equals this product's productType.
                    BillingProduct(
                        sku,
                        PurchaseType.entries.first { type ->
                            toSkuType(type) == productType
                        },
                        BillingSkuProduct(
                            freeTrialPhase?.let { toPricingPhase(it) },
                            toPricingPhase(lastPhase),
                            mainPhases
                        )
                    )
                 }
                ?: it.oneTimePurchaseOfferDetails
                    ?.let { offer ->
                        BillingProduct(
                            sku,
                            PurchaseType.entries.first { type ->
                                toSkuType(type) == productType
                            },
                            BillingSkuProduct(
                                null,
                                BillingOffer(
                                    offer.formattedPrice,
                                    offer.priceAmountMicros,
                                    offer.priceCurrencyCode,
                                    null
                                ),
                                emptyList()
                            )
                        )
                    }
        }
    }
