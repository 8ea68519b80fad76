/*
 * Builds the remote config repository on reflective fakes backed by two maps and a list, then
 * checks how single values are read and how sendAll reports all of them. remote feeds the
 * checker's buildUrl answer and overrides feeds the override store, so a test sets a key in one
 * map and reads it back through the repository. The Presenter fake records each setFilters
 * argument in filters.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import app.analytics2.AvailabilityChecker
import app.lookup.ObjectRegistry
import app.mapper2.RuleSetMapperImpl
import com.jalvivo.bettermeditation.interactor.remoteconfig.AaTestConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.BreathVoiceCuesConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.MoodTrackerConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import presenter.Presenter
import java.lang.reflect.Proxy

class RemoteConfigRepositoryImplTest {

    /**
     * Values the remote source returns, by key.
     */
    private val remote = mutableMapOf<String, String>()
    /**
     * Values the override store returns, by key; a key missing here reads as null.
     */
    private val overrides = mutableMapOf<String, String>()
    private val filters = mutableListOf<Any?>()

    /**
     * Proxy sends every call on the T interface to onCall with the method name and arguments.
     * Returning null from a method declared with a primitive return type throws
     * NullPointerException, so a fake that returns null must only be reached through methods that
     * return objects.
     */
    private inline fun <reified T> fake(crossinline onCall: (String, Array<Any?>?) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args -> onCall(m.name, args) } as T

    /**
     * The checker fake answers only buildUrl, and a key missing from remote gives an empty answer
     * there. The registry fake throws on any call, so a config that needs a JSON lookup fails the
     * test.
     */
    private val repository = RemoteConfigRepositoryImpl(
        FirebaseRemoteConfigStore(
            fake<AvailabilityChecker> { name, args -> if (name == "buildUrl") remote[args!![0]].orEmpty() else null },
            fake<RemoteConfigStore> { _, args -> overrides[args!![0]] },
            fake<ObjectRegistry> { _, _ -> error("no JSON values here") },
        ),
        fake<Presenter> { name, args -> if (name == "setFilters") filters += args!![0]; null },
        RuleSetMapperImpl(),
    )

    @Test
    fun aDebugOverrideWinsAndAnUnknownValueFallsBack() {
        remote["android_breath_voice_cues_preselect"] = "male"
        // Only the remote value is set, so it decides, and male maps to MaleVoiceConfig.
        assertEquals(BreathVoiceCuesConfig.MaleVoiceConfig, repository.getVoiceCuesConfig().blockingGet())

        overrides["android_breath_voice_cues_preselect"] = "female"
        // An override for the same key wins over the remote male.
        assertEquals(BreathVoiceCuesConfig.FemaleVoiceConfig, repository.getVoiceCuesConfig().blockingGet())

        overrides["android_breath_voice_cues_preselect"] = "loud"
        // An override the mapping does not know falls back to VoiceCuesOffConfig rather than to
        // the remote value.
        assertEquals(BreathVoiceCuesConfig.VoiceCuesOffConfig, repository.getVoiceCuesConfig().blockingGet())

        // An unknown journey topic is kept as its own variant.
        remote["android_topic_journey_id"] = "j7"
        assertEquals(JourneyTopicConfig.VariantJourney("j7"), repository.flowTopicConfig().blockingGet())
    }

    @Test
    fun sendAllHandsEveryValueToTheAnalyticsFilters() {
        // The values are taken from the configs' own value strings, so the asserts below also pin
        // those strings.
        remote["aa_test_android"] = AaTestConfig.SecondGroup.value
        remote["android_mood_tracker"] = MoodTrackerConfig.TestMoodTracker.value
        overrides["android_tps_segment"] = "s2"

        repository.sendAll().blockingAwait()

        // single() fails unless setFilters was called exactly once, so sendAll must pass one map
        // holding every key.
        val sent = filters.single() as Map<*, *>
        assertEquals("second_group", sent["aa_test_android"])
        assertEquals("test", sent["android_mood_tracker"])
        assertEquals("s2", sent["android_tps_segment"])
        // Only three keys are set yet nine entries are expected, so keys that neither map sets
        // still appear; adding a config to sendAll changes this count.
        assertEquals(9, sent.size)
    }
}
