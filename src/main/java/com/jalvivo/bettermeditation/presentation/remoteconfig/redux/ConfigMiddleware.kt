/*
 * Three epics turn remote-config actions into side effects and follow-up actions. A
 * RemoteConfigLoading action fetches the remote config, reads four configs and emits
 * RemoteConfigsLoaded. That action triggers announcement analytics and emits RemoteConfigError
 * plus FlowTopicDefault. RemoteConfigError then makes sure a valid local A/A test variation is
 * stored and reported. Each epic receives the action stream and a getter for the current
 * application state.
 */
package com.jalvivo.bettermeditation.presentation.remoteconfig.redux

import app.redux.action.Action
import app.redux.action.FlowTopicAction.FlowTopicDefault
import app.redux.action.RemoteConfigState.RemoteConfigError
import app.redux.action.RemoteConfigState.RemoteConfigLoading
import app.redux.action.RemoteConfigState.RemoteConfigsLoaded
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfigUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.BreathVoiceCuesConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FetchRemoteConfigUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.FlowTopicsDataConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FlowTopicsUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.GetVoiceCuesConfigUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfigUseCase
import com.jalvivo.bettermeditation.localconfig.Variation
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import config.LocalConfigGenerator
import io.reactivex.Observable
import io.reactivex.Single
import java.security.SecureRandom
import action.Middleware
import preferences.Preferences

class ConfigMiddleware(
    private val analytics: ConfigAnalytics,
    private val preferences: Preferences,
    private val localConfigGenerator: LocalConfigGenerator,
    private val fetchRemoteConfigUseCase: FetchRemoteConfigUseCase,
    private val getFlowTopicUseCase: JourneyTopicConfigUseCase,
    private val getFlowTopicsDataConfigUseCase: FlowTopicsUseCase,
    private val getAnnouncementsConfigUseCase: AnnouncementsConfigUseCase,
    private val getVoiceCuesConfigUseCase: GetVoiceCuesConfigUseCase
) : Middleware {

    /**
     * This epic maps the action stream to actions to dispatch and ignores the state getter.
     */
    private val fetchRemoteConfig: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(RemoteConfigLoading::class.java).switchMapSingle {
                // The four reads subscribe only after the fetch completes, so they read the
                // freshly fetched values.
                fetchRemoteConfigUseCase.buildUseCaseCompletable()
                    .andThen(
                        Single.zip(
                            listOf(
                                getFlowTopicUseCase.buildUseCaseSingle(),
                                getFlowTopicsDataConfigUseCase.buildUseCaseSingle(),
                                getAnnouncementsConfigUseCase.buildUseCaseSingle(),
                                getVoiceCuesConfigUseCase.buildUseCaseSingle()
                            )
                        ) { configs ->
                            RemoteConfigsLoaded(
                                configs[0] as JourneyTopicConfig,
                                configs[1] as FlowTopicsDataConfig,
                                configs[2] as AnnouncementsConfig,
                                configs[3] as BreathVoiceCuesConfig
                            )
                        }
                    )
            }
        }

    private val remoteConfigsLoaded: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(RemoteConfigsLoaded::class.java)
                .doOnNext {
                    // Announcements are read from the store state when the event arrives, not from
                    // the action's own payload.
                    analytics.sendUserAnnouncements(state().configState.announcementsConfig)
                }.flatMap {
                    // Emits two actions for each load, and the first one is what feeds
                    // updateLocalConfig below.
                    Observable.just<Action>(RemoteConfigError, FlowTopicDefault)
                }
        }

    private val updateLocalConfig: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(RemoteConfigError::class.java)
                .doOnNext {
                    val variationNumber = preferences.localAaTestVariation
                    // Assign a random variation only when the stored one is unknown
                    if (Variation.values().find { it.num == variationNumber } == null) {
                        // Picks a uniformly random index from 0 up to, but not including, the
                        // number of variations.
                        val variation = Variation.values().let { it[SecureRandom().nextInt(it.size)] }
                        // The new variation is saved before it is reported, so a later
                        // RemoteConfigError finds a known value and keeps it.
                        preferences.localAaTestVariation = variation.num

                        // Analytics receives the variation only when a new one is assigned. A
                        // stored valid value is never resent.
                        analytics.sendLocalVariation(variation)
                    }
                }.switchMapEmpty()
        }

    // The store runs the three in this order.
    override val middlewares = listOf(fetchRemoteConfig, remoteConfigsLoaded, updateLocalConfig)
}
