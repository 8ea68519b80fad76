package action

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

/**
 * A feature's side effects: each takes the actions that reached the store and a getter of the
 * current state, and returns the actions that it dispatches back. A middleware fills the list that
 * it uses.
 */
interface Middleware {
    val effects: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>>
        get() = emptyList()
    val middlewares: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>>
        get() = emptyList()
    val sideEffects: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>>
        get() = emptyList()
    val handlers: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>>
        get() = emptyList()
}
