/*
 * Models remote config loading as three Action states: loading, loaded and error. Only the loaded
 * state carries data, and it requires all four configs together, so it cannot hold a partial
 * result. The error state carries no detail.
 */
package app.redux.action

import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.BreathVoiceCuesConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FlowTopicsDataConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig

sealed class RemoteConfigState : Action {
    object RemoteConfigLoading : RemoteConfigState()
    data class RemoteConfigsLoaded(
        val flowTopicConfig: JourneyTopicConfig,
        val flowTopicsDataConfig: FlowTopicsDataConfig,
        val announcementsConfig: AnnouncementsConfig,
        val voiceCuesConfig: BreathVoiceCuesConfig,
    ) : RemoteConfigState()

    object RemoteConfigError : RemoteConfigState()
}
