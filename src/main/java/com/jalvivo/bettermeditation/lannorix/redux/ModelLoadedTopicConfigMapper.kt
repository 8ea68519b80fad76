package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.FlowTopicAction
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig
import tq.p_2
import tq.u_2

internal object ModelLoadedTopicConfigMapper:
    Function1<LannorixTopicConfig, u_2<out Action>> {
    override fun invoke(t: LannorixTopicConfig): u_2<out Action> {
        // Emits the config update first, then resets the flow topic to its default.
        return p_2.just(
            HomeAction.UpdateTopicConfigAction(t),
            FlowTopicAction.FlowTopicDefault
        )
    }
}
