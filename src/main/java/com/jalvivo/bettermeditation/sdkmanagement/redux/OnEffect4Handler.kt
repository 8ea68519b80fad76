/*
 * Records a consent analytics event when choices are confirmed in the preference center, then ends
 * without emitting any action downstream.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.Action
import app.redux.action.ConfirmChoicesAction
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource
import com.jalvivo.bettermeditation.redux.core.state.Category
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class OnEffect4Handler(
    private val middleware: OneTrustMiddleware,
    private val state: () -> Any?
) {

    // Reports the categories accepted in the preference center, joined with "|".
    suspend fun handle(collector: FlowCollector<Any?>, action: Action) {
        // The cast throws ClassCastException for any other action type, so only a
        // ConfirmChoicesAction may be passed in.
        val trigger = action as ConfirmChoicesAction

        middleware.analytics.trackConsent(
            source = OneTrustSource.PREFERENCE_CENTER,
            result = when (trigger.accepted.size) {
                // The accepted list's size is compared with the number of Category values, so
                // accepting all four gives ALLOW_ALL, none gives REJECT_ALL and two gives ALLOW.
                Category.values().size -> OneTrustResult.ALLOW_ALL
                0 -> OneTrustResult.REJECT_ALL
                else -> OneTrustResult.ALLOW
            },
            categories = with(middleware.paramsMapper) {
                // Each category maps to a fixed lowercase name; toSet keeps first-seen order, so
                // [Targeting, Performance] yields "targeting|performance".
                trigger.accepted
                    .map { category ->
                        when (category) {
                            Category.Performance -> "performance"
                            Category.Functional -> "functional"
                            Category.Targeting -> "targeting"
                            Category.SocialMedia -> "social_media"
                        }
                    }
                    .toSet()
                    .joinToString("|")
            },
        )

        // An empty flow completes at once, so this effect sends no follow-up actions.
        collector.emitAll(emptyFlow())
    }
}
