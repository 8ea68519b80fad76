/*
 * Checks that ConfigReducer copies the configs of RemoteConfigsLoaded into ConfigState, with the
 * journey config landing in flowTopicConfig, and that RemoteConfigError returns the very same
 * state instance.
 */
package com.jalvivo.bettermeditation.presentation.remoteconfig.redux

import app.redux.action.RemoteConfigState
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.BreathVoiceCuesConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FlowTopicsDataConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig
import com.jalvivo.bettermeditation.redux.core.state.ConfigState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ConfigReducerTest {
    private val reducer = ConfigReducer()

    @Test
    fun loadedConfigsReplaceTheDefaultsAndOtherActionsKeepTheState() {
        val defaults = ConfigState()

        val loaded = reducer(
            defaults,
            RemoteConfigState.RemoteConfigsLoaded(
                JourneyTopicConfig.DefaultJourneyConfig,
                FlowTopicsDataConfig(emptyList()),
                AnnouncementsConfig(),
                BreathVoiceCuesConfig.FemaleVoiceConfig
            )
        )

        assertEquals(JourneyTopicConfig.DefaultJourneyConfig, loaded.flowTopicConfig)
        assertEquals(BreathVoiceCuesConfig.FemaleVoiceConfig, loaded.voiceCuesConfig)
        // assertSame rather than assertEquals: the reducer must hand back the same object, not an
        // equal copy.
        assertSame(loaded, reducer(loaded, RemoteConfigState.RemoteConfigError))
    }
}
