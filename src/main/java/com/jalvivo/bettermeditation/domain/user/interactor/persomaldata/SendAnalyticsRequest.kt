/*
 * Input for sending analytics IDs: the user ID and the analytics types to collect.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.persomaldata

import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

data class SendAnalyticsRequest(
    val userId: String,
    val typesToCollect: Set<AnalyticsType>
)
