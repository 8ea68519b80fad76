/*
 * Applies PromocodeReducer, called as a function of state and event, to five events from the
 * Loading state and checks the OfferState each one gives. A validation error keeps only its
 * throwable. A new validation or a dismissal gives a Failure, and PromocodeApplied leaves Loading
 * as it was.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeType
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import org.junit.Assert.assertEquals
import org.junit.Test
import promocode.ActivePromocode
import promocode.SubscriptionOffer

class PromocodeReducerTest {
    @Test
    fun eventsSetTheOfferState() {
        val promocode = ActivePromocode("SPRING", PromocodeType.DISCOUNT, SubscriptionOffer("50%", "yearly", "yearly_50"))
        val error = IllegalStateException()
        val reducer = PromocodeReducer()
        assertEquals(OfferState.OfferAvailable(promocode, emptyList()),
            reducer(OfferState.Loading, PromocodeEvent.OfferLoaded(promocode, emptyList())))
        assertEquals(OfferState.Failure.Error(error),
            reducer(OfferState.Loading, PromocodeEvent.ValidationError("SPRING", error)))
        assertEquals(OfferState.Failure.Empty, reducer(OfferState.Loading, PromocodeEvent.ValidatePromocode("SPRING")))
        assertEquals(OfferState.Failure.Unknown, reducer(OfferState.Loading, PromocodeEvent.PromocodeDismissed))
        assertEquals(OfferState.Loading, reducer(OfferState.Loading, PromocodeEvent.PromocodeApplied))
    }
}
