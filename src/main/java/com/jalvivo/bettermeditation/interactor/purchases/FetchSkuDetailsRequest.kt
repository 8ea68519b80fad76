/*
 * Holds the list of identifiers to fetch; it is empty by default.
 */
package com.jalvivo.bettermeditation.interactor.purchases

data class FetchSkuDetailsRequest(
    val itemsToFetch: List<String> = emptyList()
)
