/*
 * Builds, for one purchase request, a stream that reports SKU details twice: first what
 * getSkuDetailsUseCase holds now, then what it holds once fetchSkuDetailsUseCase has finished a
 * new fetch. The two Singles are run one after the other, each list becomes an UpdateSkuDetails
 * event, and the result is exposed as an ObservableSource for switchMap.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.interactor.purchases.FetchSkuDetailsRequest
import io.reactivex.internal.functions.ObjectHelper as a_2
import io.reactivex.internal.operators.flowable.FlowableConcatMap as e_2
import io.reactivex.internal.operators.flowable.FlowableMap as t_2
import io.reactivex.internal.operators.observable.ObservableFromPublisher as l0_2
import io.reactivex.internal.operators.single.SingleInternalHelper
import io.reactivex.internal.util.ErrorMode
import io.reactivex.Flowable as g_2
import io.reactivex.ObservableSource as u_2

class FetchSkuDetailsSwitchMapper(
    private val purchaseMiddleware: PurchaseMiddleware
) : (PurchaseEvent.PurchaseBuyRequested) -> u_2<out PurchaseEvent.UpdateSkuDetails> {
    override fun invoke(p1: PurchaseEvent.PurchaseBuyRequested): u_2<out PurchaseEvent.UpdateSkuDetails> {
        // Stored SKU details first, then the same after a fresh fetch
        val sources = g_2.just(
            purchaseMiddleware.getSkuDetailsUseCase.observeOnMainThread(),
            purchaseMiddleware.fetchSkuDetailsUseCase.executeWithRequest(
                FetchSkuDetailsRequest()
            ).andThen(purchaseMiddleware.getSkuDetailsUseCase.observeOnMainThread())
        ) ?: throw NullPointerException("sources is null")
        a_2.verifyPositive(2, "prefetch")
        // Concat-mapping subscribes to the second source only after the first completes, so the
        // fetch starts only once the stored details are out. IMMEDIATE ends the whole stream on
        // the first error, so a failing first read means the fetch never runs.
        val concatenated = e_2(sources, SingleInternalHelper.toFlowable(), 2, ErrorMode.IMMEDIATE)
        val mapped = t_2(concatenated, FetchSkuDetailsMapper())
        return l0_2(mapped)
    }
}
