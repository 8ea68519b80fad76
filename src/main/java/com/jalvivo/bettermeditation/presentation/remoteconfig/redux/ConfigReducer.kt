/*
 * Folds remote-config actions into ConfigState. A RemoteConfigsLoaded action replaces the state
 * with one built from its four configs. Every other RemoteConfigState action returns the current
 * state unchanged.
 */
package com.jalvivo.bettermeditation.presentation.remoteconfig.redux

import app.redux.action.RemoteConfigState
import app.redux.action.RemoteConfigState.RemoteConfigsLoaded
import com.jalvivo.bettermeditation.redux.core.state.ConfigState

class ConfigReducer : (ConfigState, RemoteConfigState) -> ConfigState {

    override fun invoke(state: ConfigState, action: RemoteConfigState): ConfigState =
        when (action) {
            is RemoteConfigsLoaded -> with(action) {
                // Builds a new ConfigState instead of copying the old one, so earlier config
                // values are not merged in.
                ConfigState(
                    flowTopicConfig = flowTopicConfig,
                    flowTopicsConfigData = flowTopicsDataConfig,
                    announcementsConfig = announcementsConfig,
                    voiceCuesConfig = voiceCuesConfig
                )
            }
            else -> state
        }
}
