/*
 * Wires the promocode screen's side effects into the store. Each property is a lambda that
 * converts the rx action stream to a Flow, narrows it with a filtering flow, runs an effect per
 * matching action inside transformLatest, and turns that effect's emitted actions back into an
 * Observable. Effects receive this middleware for its dependencies, and a state getter they call
 * for current state rather than a snapshot.
 */
package com.jalvivo.bettermeditation.promocode.redux

import action.ActionSource
import action.Middleware
import app.redux.action.Action
import app.redux.action.PromocodeEvent
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.interactor.purchases.FetchSkuDetailsUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetPurchasesUseCase
import com.jalvivo.bettermeditation.promocode.navigation.PromocodeCoordinator
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import app.promocode.GetPromocodeUseCase
import kotlinx.coroutines.flow.filterIsInstance
import reactive.ActionStream

/**
 * Dependencies are public properties; each effect is built with this instance, which is how it
 * reaches them.
 */
class PromocodeMiddleware(
    val analytics: Analytics,
    val coordinator: PromocodeCoordinator,
    val getPromocodeUseCase: GetPromocodeUseCase,
    val fetchSkuDetailsUseCase: FetchSkuDetailsUseCase,
    val getSkuDetailsUseCase: GetPurchasesUseCase,
    val eventDispatcher: ActionSource
) : Middleware {
    // Each handler keeps only its own action type and, via transformLatest,
    // drops the work started for an older action when a newer one arrives.
    val promocodeSubmitted = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        PromocodeSubmittedFlow(rxActions.asFlow())
            .transformLatest<Any?, Action> {
                // The cast holds because PromocodeSubmittedFlow forwards nothing else; a fresh
                // effect is built per action and called with the transformLatest collector, so
                // what it emits becomes this stream's output.
                PromocodeSubmittedEffect(state, this@PromocodeMiddleware)(this, it as PromocodeEvent.PromocodeSubmitted)
            }
            .asObservable()
    }
    /**
     * ScreenOpenedEffect receives the value only as a generic Action, plus the state getter.
     */
    val effect2 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        ScreenOpenedFlow(rxActions.asFlow())
            .transformLatest<Any?, Action> { ScreenOpenedEffect(state, this@PromocodeMiddleware)(this, it as Action) }
            .asObservable()
    }
    /**
     * ClosePromocodeEffect gets no state getter; it works from the ClosePromocodeClicked action
     * and this middleware alone.
     */
    val effect3 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        PromocodeClosedFlow(rxActions.asFlow())
            .transformLatest<Any?, Action> { ClosePromocodeEffect(this@PromocodeMiddleware)(this, it as PromocodeEvent.ClosePromocodeClicked) }
            .asObservable()
    }
    /**
     * One ValidatePromocodeEffect is created per call of this lambda and passed directly as the
     * transform, so that instance handles every ValidatePromocode action; `this` here is the
     * middleware.
     */
    val validatePromocode = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        ValidatePromocodeFlow(rxActions.asFlow())
            .transformLatest(ValidatePromocodeEffect(state, this))
            .asObservable()
    }
    /**
     * filterIsInstance infers its type from PromocodeOfferLoadedFlow's parameter, narrowing
     * actions before that flow filters further.
     */
    val effect4 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        PromocodeOfferLoadedFlow(rxActions.asFlow().filterIsInstance())
            .transformLatest<PromocodeEvent, Action> { OfferLoadedEffect(state, this@PromocodeMiddleware)(this, it as PromocodeEvent.OfferLoaded) }
            .asObservable()
    }
    /**
     * PromocodeAppliedEffect is called with the collector only; the matched value triggers it but
     * is not passed in.
     */
    val effect5 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        PromocodeAppliedFlow(rxActions.asFlow())
            .transformLatest<Any, Action> { PromocodeAppliedEffect(this@PromocodeMiddleware)(this) }
            .asObservable()
    }
    /**
     * Same shape: PromocodeValidatedEffect runs once per matched value without receiving it.
     */
    val effect6 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        ValidatedFlow(rxActions.asFlow())
            .transformLatest<Any?, Action> { PromocodeValidatedEffect(this@PromocodeMiddleware)(this) }
            .asObservable()
    }
    /**
     * RetriedEffect receives the state getter and the matched value as an Action.
     */
    val effect7 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        RetriedFlow(rxActions.asFlow())
            .transformLatest<Any?, Action> { RetriedEffect(state, this@PromocodeMiddleware)(this, it as Action) }
            .asObservable()
    }
    val effect8 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        ValidationErrorFlow(rxActions.asFlow())
            .transformLatest<Any?, Action> { ValidationErrorEffect(state, this@PromocodeMiddleware)(this, it as Action) }
            .asObservable()
    }
    /**
     * Same narrowing as the offer handler, ending in a PromocodeCleared cast.
     */
    val effect9 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        PromocodeClearedFlow(rxActions.asFlow().filterIsInstance())
            .transformLatest<PromocodeEvent, Action> { PromocodeClearedEffect(state, this@PromocodeMiddleware)(this, it as PromocodeEvent.PromocodeCleared) }
            .asObservable()
    }
    /**
     * Same pattern for PromocodeDismissed.
     */
    val effect10 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        PromocodeDismissedFlow(rxActions.asFlow().filterIsInstance())
            .transformLatest<PromocodeEvent, Action> { PromocodeDismissedEffect(state, this@PromocodeMiddleware)(this, it as PromocodeEvent.PromocodeDismissed) }
            .asObservable()
    }

    // The store reads this list; it is declared after the effects so that each is set.
    override val middlewares = listOf(
        promocodeSubmitted, effect2, effect3, validatePromocode, effect4, effect5, effect6, effect7,
        effect8, effect9, effect10
    )
}
