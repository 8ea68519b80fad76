/*
 * Stores one consent decision per ConsentUpdated action, mapping its category and status ids to
 * enum values in the consents map.
 */
package com.jalvivo.bettermeditation.presentation.trackingconsent

import com.jalvivo.bettermeditation.redux.core.state.Category
import com.jalvivo.bettermeditation.redux.core.state.TrackingConsentState
import com.jalvivo.bettermeditation.redux.core.state.Status
import app.redux.action.ConsentAction

object ConsentReducer : (TrackingConsentState, ConsentAction) -> TrackingConsentState {
    fun reduce(state: TrackingConsentState, action: ConsentAction) = when (action) {
        is ConsentAction.ConsentUpdated -> {
            val categoryId = action.categoryId
            val categoryName = Category.values().find { it.id == categoryId }
            // An unmatched statusId is stored as Undefined rather than dropped.
            val statusName = Status.values().find { it.id == action.statusId } ?: Status.Undefined
            // An unknown categoryId leaves the state unchanged; a known one overwrites its earlier
            // status.
            if (categoryName == null) state else {
                val newConsents = state.consents + (categoryName to statusName)
                state.copy(consents = newConsents)
            }
        }
    }

    /**
     * Lets the object be passed wherever a reducer function is expected.
     */
    override fun invoke(state: TrackingConsentState, action: ConsentAction): TrackingConsentState = reduce(state, action)
}
