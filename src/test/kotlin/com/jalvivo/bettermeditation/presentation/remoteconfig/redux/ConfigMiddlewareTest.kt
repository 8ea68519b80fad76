/*
 * Runs ConfigMiddleware against a mocked remote-config repository whose fetch fails, with real use
 * cases and real user preferences on two Robolectric shared-preference files. run passes one
 * action to every middleware with an empty ApplicationState and blocks for everything they emit.
 * The tests check the actions that follow a failed load, and how an unknown local test variation
 * is replaced, stored and reported through analytics.
 */
package com.jalvivo.bettermeditation.presentation.remoteconfig.redux

import android.content.Context
import app.auth.AuthRepository
import app.preferences.UserPreferencesStore
import app.redux.action.Action
import app.redux.action.FlowTopicAction.FlowTopicDefault
import app.redux.action.RemoteConfigState.RemoteConfigError
import app.redux.action.RemoteConfigState.RemoteConfigLoading
import app.redux.action.RemoteConfigState.RemoteConfigsLoaded
import com.jalvivo.bettermeditation.Analytics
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
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import config.LocalConfigGenerator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.verifyNoInteractions
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigMiddlewareTest {

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = UserPreferencesStore(
        context.getSharedPreferences("config-user", Context.MODE_PRIVATE),
        context.getSharedPreferences("config-global", Context.MODE_PRIVATE)
    )
    private val analytics = mock(Analytics::class.java)
    private val repository = mock(RemoteConfigRepositoryImpl::class.java).also {
        // No network: the fetch fails.
        `when`(it.fetch()).thenReturn(Completable.error(IllegalStateException("offline")))
        // Sending completes at once, from a single Unit turned into a Completable.
        `when`(it.sendAll()).thenReturn(CompletableFromSingle(Single.just(Unit)))
    }
    private val middleware = ConfigMiddleware(
        ConfigAnalytics(analytics),
        preferences,
        LocalConfigGenerator(),
        FetchRemoteConfigUseCase(repository, mock(AuthRepository::class.java).also { `when`(it.observeState()).thenReturn(Single.never()) }),
        JourneyTopicConfigUseCase(repository),
        FlowTopicsUseCase(repository),
        AnnouncementsConfigUseCase(repository),
        GetVoiceCuesConfigUseCase(repository)
    )

    /**
     * Blocks until every middleware's stream completes, so one that never completes would hang the
     * test.
     */
    private fun run(action: Action): List<Action> =
        Observable.merge(middleware.middlewares.map { it(Observable.just(action)) { ApplicationState() } })
            .toList().blockingGet()

    @Test
    fun without_a_network_the_loaded_configs_are_the_defaults() {
        // With the fetch failing, a load request yields one RemoteConfigsLoaded that holds the
        // default of each config.
        assertEquals(
            listOf(
                RemoteConfigsLoaded(
                    JourneyTopicConfig.NoJourneyConfig,
                    FlowTopicsDataConfig(),
                    AnnouncementsConfig(),
                    BreathVoiceCuesConfig.NoVoiceConfig
                )
            ),
            run(RemoteConfigLoading)
        )
        // Handling RemoteConfigsLoaded emits RemoteConfigError and then FlowTopicDefault, in that
        // order.
        assertEquals(listOf(RemoteConfigError, FlowTopicDefault), run(RemoteConfigsLoaded(
            JourneyTopicConfig.NoJourneyConfig, FlowTopicsDataConfig(), AnnouncementsConfig(), BreathVoiceCuesConfig.NoVoiceConfig
        )))
    }

    @Test
    fun an_unknown_local_variation_is_replaced_and_reported_and_a_known_one_is_kept() {
        // -1 is the stored value the test expects to be replaced by one of the Variation nums.
        preferences.localAaTestVariation = -1
        run(RemoteConfigError)
        val assigned = preferences.localAaTestVariation
        assertTrue(Variation.values().any { it.num == assigned })
        // The assigned value is reported once, as text, under the local_aa_test key.
        verify(analytics).updateAmplitudeParams(mapOf("local_aa_test" to assigned.toString()))

        // A second middleware over the same preferences, with fresh analytics and fully mocked use
        // cases, sees the value the first one stored.
        val kept = mock(Analytics::class.java)
        ConfigMiddleware(ConfigAnalytics(kept), preferences, LocalConfigGenerator(),
            mock(FetchRemoteConfigUseCase::class.java), mock(JourneyTopicConfigUseCase::class.java),
            mock(FlowTopicsUseCase::class.java), mock(AnnouncementsConfigUseCase::class.java),
            mock(GetVoiceCuesConfigUseCase::class.java)
        ).middlewares.forEach { it(Observable.just(RemoteConfigError)) { ApplicationState() }.test() }
        // A known variation is neither rewritten nor reported.
        assertEquals(assigned, preferences.localAaTestVariation)
        verifyNoInteractions(kept)
    }
}
