package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.lannorix.redux.SyvoTiaAction.ModelLoadedAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.ObservableSource

class ModelLoadedTopicMapper(

    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware

) : (Action) -> ObservableSource<*> {

    /**
     * Any action other than ModelLoadedAction throws ClassCastException, and the action's fields
     * go unused.
     */
    override fun invoke(action: Action): ObservableSource<*> = with(action as ModelLoadedAction) {

        // Each call fetches the topic config anew.
        return@with middleware.getLannorixTopicConfigUseCase.get()
            .flatMapObservable(ObserveModelLoaded)
    }
}
