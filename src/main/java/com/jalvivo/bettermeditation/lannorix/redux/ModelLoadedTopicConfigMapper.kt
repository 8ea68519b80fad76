/*
 * Maps a LannorixTopicConfig to an Observable that emits, in order, an UpdateTopicConfig action
 * carrying the config and then FlowTopicDefault, and then completes.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.FlowTopicAction
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object ModelLoadedTopicConfigMapper:
    Function1<LannorixTopicConfig, ObservableSource<out Action>> {
    override fun invoke(t: LannorixTopicConfig): ObservableSource<out Action> {
        return Observable.just<Action>(
            HomeAction.UpdateTopicConfig(t),
            FlowTopicAction.FlowTopicDefault
        )
    }
}
