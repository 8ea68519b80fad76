/*
 * Reads the subscription state first, then loads one moment by the id in momentRequest and maps it
 * with the subscribed flag.
 */
package com.jalvivo.bettermeditation.interactor.moments

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Single
import app.model2.Moment
import app.moment3.MomentMapper
import app.moment3.MomentMapperImpl
import app.moment2.GetMomentRequest
import app.moment2.MomentRepository

class GetSingleMomentUseCase(
  private val momentsRepository: MomentRepository,
  private val subscriptionsRepository: PurchasesRepository,
  momentsMapper: MomentMapperImpl
) : UseCaseSingle<Moment>() {

  private val momentsMapper: MomentMapper = momentsMapper

  /**
   * Must be set before the Single is subscribed. It is read inside flatMap, so a null fails the
   * Single with a NullPointerException instead of throwing at build time.
   */
  var momentRequest: GetMomentRequest? = null

  override fun buildUseCaseSingle(): Single<Moment> {
    val subscriptionStatus = subscriptionsRepository.getStateSingle()
    return subscriptionStatus
      .flatMap { state ->
        val isSubscribed = state is SubscriptionState.Subscribed
        // The id is read only when the subscription state arrives, so a change made after build is
        // still picked up.
        val momentEntry = momentsRepository.loadMoment(momentRequest!!.momentId)
        momentEntry
          .map {
            momentsMapper.mapMoment(it, isSubscribed)
          }
      }

  }
}
