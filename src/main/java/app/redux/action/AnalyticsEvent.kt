/*
 * Declares the closed set of analytics actions, so a `when` over AnalyticsEvent can be exhaustive.
 * Cases without a payload are singleton objects.
 */
package app.redux.action

import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

sealed class AnalyticsEvent : AnalyticsAction(), EmptyEventD {

    data class AnalyticsIdsNotSent(val error: Throwable) : AnalyticsEvent()

    object AnalyticsCollectionStarted : AnalyticsEvent()

    object AnalyticsCollectionStopped : AnalyticsEvent()

    object AnalyticsOptOut : AnalyticsEvent()

    object AnalyticsOptIn : AnalyticsEvent()

    /**
     * Pairs one user id with a set of analytics types, so duplicate types collapse.
     */
    data class SendAnalyticsIds(
        val userId: String,
        val analyticsTypes: Set<AnalyticsType>
    ) : AnalyticsEvent()

    data class SendPersonalDataCollection(val typesToCollect: Set<AnalyticsType>) : AnalyticsEvent()
}
