/*
 * Waits for the auth repository's state and ignores its value. It then loads the moments and the
 * subscription state together and maps the moments with a subscribed flag.
 */
package com.jalvivo.bettermeditation.interactor.moments

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.model2.Moment
import app.meditation.moment.MomentEntry
import app.moment3.MomentMapper
import app.moment3.MomentMapperImpl
import app.moment2.MomentRepository

class GetMomentsUseCase(
  private val momentsRepository: MomentRepository,
  private val subscriptionsRepository: PurchasesRepository,
  private val userRepository: AuthRepository,
  momentsMapper: MomentMapperImpl
) : UseCaseSingle<List<Moment>>() {

  private val momentsMapper: MomentMapper = momentsMapper

  override fun buildUseCaseSingle(): Single<List<Moment>> {
    return userRepository
      .observeState()
      .flatMap {
        val momenList = momentsRepository.getMoments()
        val subscriptionStatus = subscriptionsRepository.getStateSingle()
        // zipWith combines the two Singles once both succeed, and the result fails if either one
        // fails.
        momenList.zipWith(
          subscriptionStatus,
          BiFunction<List<MomentEntry>, SubscriptionState, List<Moment>> { momentList, subscriptionState ->
            momentsMapper.mapMoments(momentList, subscriptionState is SubscriptionState.Subscribed)
          }
        )
      }
  }
}
