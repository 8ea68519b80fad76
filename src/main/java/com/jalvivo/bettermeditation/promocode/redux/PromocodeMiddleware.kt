package com.jalvivo.bettermeditation.promocode.redux

import action.ActionSource
import action.Middleware
import app.redux.action.Action
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.interactor.purchases.FetchSkuDetailsUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetPurchasesUseCase
import com.jalvivo.bettermeditation.promocode.navigation.PromocodeCoordinator
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import app.promocode.GetPromocodeUseCase
import rx.ActionStream

/**
 * Each property is an effect: given the action stream and a state supplier, it returns an
 * Observable of follow-up actions. Passing this gives the effects the use cases, coordinator,
 * analytics and event source held here.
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
            .transformLatest(PromocodeSubmittedEffect(state, this))
            .asObservable()
    }
    /**
     * State is passed as a function, so handlers read the current state when they run rather than
     * a copy taken when the effect was built.
     */
    val effect2 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        Effect2Flow(rxActions.asFlow())
            .transformLatest(Effect2Handler(state, this))
            .asObservable()
    }
    val effect3 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        Effect3Flow(rxActions.asFlow())
            .transformLatest(Effect3Handler(state, this))
            .asObservable()
    }
    /**
     * ValidatePromocodeEffect casts every action it gets to ValidatePromocode, so
     * ValidatePromocodeFlow must stay in front of it; without that filter any other action would
     * throw ClassCastException.
     */
    val validatePromocode = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        ValidatePromocodeFlow(rxActions.asFlow())
            .transformLatest(ValidatePromocodeEffect(state, this))
            .asObservable()
    }
    val effect4 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        Effect4Flow(rxActions.asFlow())
            .transformLatest(Effect4Handler(state, this))
            .asObservable()
    }
    val effect5 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        Effect5Flow(rxActions.asFlow())
            .transformLatest(Effect5Handler(state, this))
            .asObservable()
    }
    val effect6 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        Effect6Flow(rxActions.asFlow())
            .transformLatest(Effect6Handler(state, this))
            .asObservable()
    }
    val effect7 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        Effect7Flow(rxActions.asFlow())
            .transformLatest(Effect7Handler(state, this))
            .asObservable()
    }
    val effect8 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        Effect8Flow(rxActions.asFlow())
            .transformLatest(Effect8Handler(state, this))
            .asObservable()
    }
    val effect9 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        Effect9Flow(rxActions.asFlow())
            .transformLatest(Effect9Handler(state, this))
            .asObservable()
    }
    val effect10 = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
        Effect10Flow(rxActions.asFlow())
            .transformLatest(Effect10Handler(state, this))
            .asObservable()
    }
}
