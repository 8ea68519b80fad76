/*
 * Tests the promocode use case over the real repository and mapper, with a fake API that returns a
 * model parsed from fixed JSON. An active code must yield the subscription with the lowest order.
 * Expired and out-of-stock codes must throw the matching PromocodeError, carrying the status
 * description. An active code with no offer must throw NoSuchElementException.
 */
package com.jalvivo.bettermeditation.data.promocode.repository

import app.promocode.GetPromocodeRequest
import app.promocode.GetPromocodeUseCase
import app.promocode2.PromocodeApi
import app.remote.RestApiHolder
import com.jalvivo.bettermeditation.data.promocode.rest.PromocodeModel
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeError
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeType
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import promocode.SubscriptionOffer
import promocodemapper.PromocodeModelMapper

class PromocodeRepositoryImplTest {
    private fun useCase(json: String): GetPromocodeUseCase {
        val model = Moshi.Builder().build().adapter(PromocodeModel::class.java).fromJson(json)!!
        // The fake ignores the code it is asked for and always returns the parsed model.
        val api = object : PromocodeApi {
            override suspend fun fetchPromocode(code: String) = model
        }
        return GetPromocodeUseCase(PromocodeRepositoryImpl(RestApiHolder(api), PromocodeModelMapper()))
    }

    /**
     * offer is inserted as raw JSON, so passing "null" gives a JSON null offer.
     */
    private fun promocode(status: String, offer: String) =
        """{"code":"SPRING","type":"trial","status":{"code":"$status","description":"why"},"offer":$offer}"""

    /**
     * The entry with order 2 comes first in the array, so list position and the order field point
     * to different subscriptions.
     */
    private val twoSubscriptions = """{"type":"subscription","product":{"subscriptions":[
        {"order":2,"value":"50%","default":{"id":"yearly"},"offer":{"id":"yearly_50"}},
        {"order":1,"value":null,"default":{"id":"monthly"},"offer":{"id":"monthly_trial"}}]}}"""

    @Test
    fun anActiveCodeGivesTheSubscriptionOfTheLowestOrder() = runBlocking {
        val promocode = useCase(promocode("active", twoSubscriptions)).get(GetPromocodeRequest("SPRING"))
        assertEquals("SPRING", promocode.code)
        assertEquals(PromocodeType.TRIAL, promocode.type)
        // The entry with order 1 wins: its null value, default id "monthly" and offer id
        // "monthly_trial" make up the expected offer.
        assertEquals(SubscriptionOffer(null, "monthly", "monthly_trial"), promocode.offer)
    }

    @Test
    fun expiredOrOutOfStockCodesAndCodesWithoutAnOfferFail() = runBlocking {
        for ((json, expected) in listOf(
            promocode("expired", twoSubscriptions) to PromocodeError.Expired("why"),
            promocode("out-of-stock", twoSubscriptions) to PromocodeError.OutOfStock("why"),
        )) {
            try {
                useCase(json).get(GetPromocodeRequest("SPRING"))
                // fail() throws AssertionError, which the catch below does not take, so a call
                // that returns normally fails the test.
                fail()
            } catch (e: PromocodeError) {
                // Each error carries the status description "why" from the JSON.
                assertEquals(expected, e)
            }
        }
        // Without an offer the call must throw NoSuchElementException, so the empty catch is the
        // passing path.
        try {
            useCase(promocode("active", "null")).get(GetPromocodeRequest("SPRING"))
            fail()
        } catch (e: NoSuchElementException) {
        }
    }
}
