/*
 * Wires debug navigation and model sharing to screen actions. Each of the three stream functions
 * filters the incoming actions to one type, runs a router or share call in doOnNext, and then
 * applies switchMapEmpty. All three are exposed through middlewares.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import action.Middleware
import app.redux.action.Action
import app.redux.action.ReloadAction
import app.redux.action.ScreenHiddenAction
import app.redux.action.ScreenShownAction
import app.strings.StringCallback
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.appcore.utils.text.prettyPrint
import com.jalvivo.bettermeditation.lannorix.navigation.SyvoTiaRouter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import reactive.ActionStream

class SyvoTiaDebugMiddleware(
    val coordinator: SyvoTiaRouter,
    val shareController: StringCallback
) : Middleware {

    val openDebugPanel: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<out Action> = { actions, _ ->
        actions.ofType(ScreenShownAction::class.java)
            .doOnNext { coordinator.openDebugPanel() }
            .switchMapEmpty()
    }

    val openPreviewScreen: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<out Action> = { actions, _ ->
        actions.ofType(ScreenHiddenAction::class.java)
            .doOnNext { coordinator.openPreviewScreen() }
            .switchMapEmpty()
    }

    val shareModel: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<out Action> = { actions, state ->
        actions.ofType(ReloadAction::class.java)
            .doOnNext {
                // Reads the state through the getter on each ReloadAction, so the shared text
                // reflects the model at that moment.
                shareController.onResult(state().syvoTiaState.model.prettyPrint())
            }
            .switchMapEmpty()
    }

    override val middlewares = listOf(openDebugPanel, openPreviewScreen, shareModel)
}
