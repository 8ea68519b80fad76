package com.jalvivo.bettermeditation.rest.models.purchase

import fk.b_2

/**
 * web is nullable, so callers must handle a response without web purchases.
 */
data class PurchasesModel(
    @b_2("web")val web: WebPurchasesModel?
)
