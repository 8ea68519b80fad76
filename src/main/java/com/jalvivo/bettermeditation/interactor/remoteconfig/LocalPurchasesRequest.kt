/*
 * Wraps the SkuItem that SendLocalPurchaseValuesUseCase logs a purchase for.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.billing.model.SkuItem

data class LocalPurchasesRequest(val sku: SkuItem)
