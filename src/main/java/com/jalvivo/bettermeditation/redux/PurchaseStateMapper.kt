/*
 * Lets a plain function serve as an RxJava Function. apply forwards each ApplicationState to
 * transform and keeps nothing between calls.
 */
package com.jalvivo.bettermeditation.redux

import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import io.reactivex.functions.Function as o_2

class PurchaseStateMapper(
    private val transform: (ApplicationState) -> PurchaseState
) : o_2<ApplicationState, PurchaseState> {
    override fun apply(t: ApplicationState): PurchaseState = transform.invoke(t)
}
