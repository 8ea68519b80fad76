package com.jalvivo.bettermeditation.rest.models.purchase

import fk.b_2

/**
 * The list is non-null, unlike the web field holding it, so callers iterate without null checks.
 */
data class WebPurchasesModel(
    @b_2("transactions_info")val transactionsInfo: List<TransactionsInfoModel>
)
