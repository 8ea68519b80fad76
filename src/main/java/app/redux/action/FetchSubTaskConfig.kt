/*
 * Loads the sub-task configuration whenever a remote-config loading action arrives and wraps the
 * result in UpdateSubTaskConfig. switchMapSingle drops a pending load if another loading action
 * arrives first, so only the latest request's result is emitted.
 */
package app.redux.action

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.RemoteConfigState
import com.jalvivo.bettermeditation.plan.redux.TodayMiddleware
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class FetchSubTaskConfig(
    private val todayMiddleware: TodayMiddleware
) : BaseMiddleware<Action, AppAction.UpdateSubTaskConfig, ApplicationState> {

    override fun bind(actions: Observable<Action>, state: () -> ApplicationState) =
        actions.ofType(RemoteConfigState.RemoteConfigLoading::class.java)
            .switchMapSingle {
                // The use case returns a Single, and its single value becomes one
                // UpdateSubTaskConfig.
                todayMiddleware.getSubTaskConfigUseCase.observeOnMainThread().map {
                    AppAction.UpdateSubTaskConfig(it)
                }
            }
}
