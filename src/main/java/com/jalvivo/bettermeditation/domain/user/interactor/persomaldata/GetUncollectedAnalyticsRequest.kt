/*
 * Request holding the flag for the uncollected-analytics lookup, which defaults to false.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.persomaldata

data class GetUncollectedAnalyticsRequest(val isIntercomInitialized: Boolean = false)
