/*
 * Checks how EnterPromocodeViewStateMapper turns OfferState into the enter-code screen's state,
 * reading its strings from the Robolectric app's resources. It covers which PromocodeError2 each
 * failure becomes and Idle while loading. It also covers a pending Loaded state whose continue
 * action builds the validate event.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

import app.redux.action.PromocodeEvent
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeError
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class EnterPromocodeViewStateMapperTest {
    private val mapper = EnterPromocodeViewStateMapper(ResourceStrings(RuntimeEnvironment.getApplication()))

    /**
     * Casts through Loaded and ValidationState.Error, so any other mapped state fails the test
     * with a ClassCastException.
     */
    private fun errorOf(error: Throwable) =
        ((mapper.mapToViewState(OfferState.Failure.Error(error)) as EnterPromocodeState.Loaded)
            .validationState as ValidationState.Error).error

    /**
     * Response.error rejects codes below 400, so only error statuses can be built here.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun failuresBecomeTheFieldsErrorAndContinueValidatesTheCode() {
        assertEquals(PromocodeError2.InvalidCode("expired"), errorOf(PromocodeError.Expired("expired")))
        // A 404 becomes an invalid code with the resource text, a 500 an unknown error, and an
        // offline failure no error at all.
        assertEquals(PromocodeError2.InvalidCode("This promo code is not valid"), errorOf(http(404)))
        assertEquals(PromocodeError2.Unknown("Oops, something went wrong"), errorOf(http(500)))
        assertEquals(PromocodeError2.NoError, errorOf(UnknownHostException()))
        assertEquals(EnterPromocodeState.Idle, mapper.mapToViewState(OfferState.Loading))
        val loaded = mapper.mapToViewState(OfferState.Failure.Empty) as EnterPromocodeState.Loaded
        assertEquals(ValidationState.Pending, loaded.validationState)
        assertEquals(PromocodeEvent.ValidatePromocode("SPRING"), loaded.continueClicked.action("SPRING"))
    }
}
