/*
 * Wraps a suspend block that takes a DeepLink and a state getter as an effect of the shape
 * (Observable<Action>, state getter) -> Observable<Action>.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import contract.DeepLink
import io.reactivex.Observable
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.rx2.asFlow

class DeepLinkEffect(
    val block: suspend (DeepLink, () -> ApplicationState) -> Unit
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(rxActions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        // asFlow gives a cold Flow, which subscribes to the Observable only when it is collected.
        rxActions.asFlow()
        // Always throws
        Intrinsics.k()
        throw NullPointerException()
    }
}
