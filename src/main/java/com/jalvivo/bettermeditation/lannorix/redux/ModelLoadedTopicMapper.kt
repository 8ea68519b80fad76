/*
 * On HomeAction.ModelLoaded, asks the middleware's topic-config use case for the config and maps
 * the result into a stream of actions with ModelLoadedTopicConfigMapper.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.ObservableSource

class ModelLoadedTopicMapper(

    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware

) : (Action) -> ObservableSource<*> {

    /**
     * Only ModelLoaded is accepted; other actions fail the cast.
     */
    override fun invoke(action: Action): ObservableSource<*> = with(action as HomeAction.ModelLoaded) {

        return@with middleware.getLannorixTopicConfigUseCase.get()
            .flatMapObservable(ModelLoadedTopicConfigMapper)
    }
}
