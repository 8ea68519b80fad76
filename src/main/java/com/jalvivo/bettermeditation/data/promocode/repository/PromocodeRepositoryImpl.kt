/*
 * Fetches a promo code through the REST API and turns it into a domain ActivePromocode, throwing
 * rather than returning when the code cannot be used. The status is checked first, so an expired
 * or out-of-stock code throws its PromocodeError before the offer is read. After that, the
 * subscription with the lowest order is chosen. A missing offer, product or subscription list, or
 * an empty list, ends in NoSuchElementException.
 */
package com.jalvivo.bettermeditation.data.promocode.repository

import app.remote.RestApiHolder
import promocodemapper.PromocodeModelMapper
import com.jalvivo.bettermeditation.data.promocode.rest.PromocodeStatusTypeModel
import com.jalvivo.bettermeditation.data.promocode.rest.PromocodeTypeModel
import promocode.ActivePromocode
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeError
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeType
import promocode.SubscriptionOffer
import remote.api.PlanApi as PromocodeRepository

class PromocodeRepositoryImpl(
    private val restStore: RestApiHolder,
    private val mapper: PromocodeModelMapper
) : PromocodeRepository {


    override suspend fun fetchPlan(code: String): ActivePromocode {
        val promocode = restStore.restApi.fetchPromocode(code)
        // The when yields null for ACTIVE, so the trailing let throws only for the two error
        // statuses.
        when (promocode.status.statusType) {
            PromocodeStatusTypeModel.ACTIVE -> null
            PromocodeStatusTypeModel.EXPIRED -> PromocodeError.Expired(
                promocode.status.description
            )
            PromocodeStatusTypeModel.OUT_OF_STOCK -> PromocodeError.OutOfStock(
                promocode.status.description
            )
        }?.let { throw it }
        val offer = promocode.offer
            ?.product
            ?.subscriptions
            ?.minByOrNull {
                it.order
            }?.let {
                SubscriptionOffer(
                    it.value,
                    it.default.id,
                    it.offer.id
                )
            } ?: throw NoSuchElementException()
        return ActivePromocode(
            promocode.code,
            when (promocode.type) {
                PromocodeTypeModel.DISCOUNT -> PromocodeType.DISCOUNT
                PromocodeTypeModel.TRIAL -> PromocodeType.TRIAL
            },
            offer
        )
    }

}
