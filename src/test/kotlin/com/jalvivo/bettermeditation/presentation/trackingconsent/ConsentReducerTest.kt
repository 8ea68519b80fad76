/*
 * Feeds ConsentUpdated actions through the reducer one at a time, each starting from the previous
 * result, and checks the final consent map.
 */
package com.jalvivo.bettermeditation.presentation.trackingconsent

import app.redux.action.ConsentAction
import com.jalvivo.bettermeditation.redux.core.state.Category
import com.jalvivo.bettermeditation.redux.core.state.Status
import com.jalvivo.bettermeditation.redux.core.state.TrackingConsentState
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentReducerTest {
    @Test
    fun theLatestStatusOfAKnownCategoryIsKept() {
        var state = ConsentReducer(TrackingConsentState(), ConsentAction.ConsentUpdated("C0004", 1))
        state = ConsentReducer(state, ConsentAction.ConsentUpdated("C0004", 0))
        state = ConsentReducer(state, ConsentAction.ConsentUpdated("C0002", 7))
        // An id the reducer does not map adds no entry. Status 7 for C0002 is expected to end as
        // Undefined, and the later 0 for C0004 to replace the earlier 1.
        state = ConsentReducer(state, ConsentAction.ConsentUpdated("C9999", 1))
        assertEquals(mapOf(Category.Targeting to Status.Disabled, Category.Performance to Status.Undefined), state.consents)
    }
}
