/*
 * Builds the full list of config values on each call by re-reading nine flags in a fixed order.
 * Seven come from the store's readers and two are read here. The list order is what getAll emits,
 * so reordering changes what receivers of that list see.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.AaTestConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.ConfigValue
import com.jalvivo.bettermeditation.interactor.remoteconfig.TpsSegmentConfig
import java.util.concurrent.Callable

class GetAllConfigCallable(
    private val store: FirebaseRemoteConfigStore
) : Callable<List<ConfigValue<String>>> {
    override fun call(): List<ConfigValue<String>> = listOf<ConfigValue<String>>(
        getTpsSegment(),
        store.readTopicJourneyConfig(),
        getAb(),
        store.readAltMandalaConfig(),
        store.readVoiceCuesConfig(),
        store.readSaleScreenConfig(),
        store.readLannorixTopicConfig(),
        store.readMoodTrackerConfig(),
        store.readFirstBreathConfig(),
    )

    /**
     * The string is wrapped as-is in SegmentConfig, with no matching against known values.
     */
    private fun getTpsSegment(): TpsSegmentConfig.SegmentConfig =
        TpsSegmentConfig.SegmentConfig(
            store.debugOverrider.getString("android_tps_segment")
                ?: store.config.buildUrl("android_tps_segment")
        )

    // The A/A test group is read from the remote config only, without a debug override.
    private fun getAb(): AaTestConfig = run {
        val aaTestId = store.config.buildUrl("aa_test_android")
        // An id matching none of these groups gives NoConfig.
        listOf(
            AaTestConfig.FirstGroup,
            AaTestConfig.SecondGroup,
            AaTestConfig.NoConfig
        ).find { it.value == aaTestId }
            ?: AaTestConfig.NoConfig
    }
}
