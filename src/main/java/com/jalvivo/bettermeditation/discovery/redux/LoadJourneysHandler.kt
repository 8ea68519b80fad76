/*
 * Builds the stream for one journeys load. The use case's result is mapped to a JourneysUpdated
 * action through JourneysListMapper, and any error becomes an Error action. An Empty action may be
 * emitted first.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.Observable
import io.reactivex.ObservableSource

class LoadJourneysHandler(
    private val middleware: DiscoveryMiddleware,
    private val state: () -> ApplicationState
) : Function1<CourseAction.JourneysRetry, ObservableSource<out CourseAction.JourneysUpdated>> {
    override fun invoke(action: CourseAction.JourneysRetry): ObservableSource<out CourseAction.JourneysUpdated> =
        SingleOnErrorReturn<CourseAction.JourneysUpdated>(
            SingleMap(middleware.journeysUseCase.observeOnMainThread(), JourneysListMapper),
            {
                // Turning the failure into an action keeps the error from reaching switchMap,
                // where it would terminate the whole effect.
                val error = middleware.errorTypeMapper.map(it)
                CourseAction.JourneysUpdated(JourneysContent.Error(error))
            },
            null
        )
            .toObservable()
            // Emit the empty state first unless journeys are already loaded
            .startWith(
                if (state().discoveryState.journeysContent is JourneysContent.Content) {
                    Observable.empty<CourseAction.JourneysUpdated>()
                } else {
                    Observable.just(CourseAction.JourneysUpdated(JourneysContent.Empty))

                }
            )
}
