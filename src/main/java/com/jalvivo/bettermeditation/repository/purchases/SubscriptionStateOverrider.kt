/*
 * Gives a stream of subscription overrides: Subscribed when the region provider reports Ukraine,
 * otherwise None, followed by every wrapper later pushed into wrapperSubject.
 */
package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject as a_2

class SubscriptionStateOverrider(
    ukraineSubscriptionStateOverrider: RegionHolder
) {

    /**
     * A PublishSubject keeps no history, so wrappers pushed before a subscriber arrives are lost.
     */
    val wrapperSubject = a_2.create<SubscriptionWrapper>()

    /**
     * The region is read once, at construction.
     */
    val wrapperObservable = Single
        .just(
            if (ukraineSubscriptionStateOverrider.regionProvider.isUkraine())
                SubscriptionWrapper.Wrapped(state = SubscriptionState.Subscribed())
            else
                SubscriptionWrapper.None
        )
        .flatMapObservable { initial ->
            Observable.concat(
                Observable.just(initial),
                wrapperSubject
            )
        }
}
