/*
 * Resolves each remote-config flag by reading a string for a fixed key, from debugOverrider first
 * and otherwise from config.buildUrl, then matching that string against the known values of the
 * flag's type. The read* methods do the matching. The RemoteConfigSource properties expose them in
 * one of two ways: read directly on the caller's thread, or wrapped in a SingleFromCallable around
 * a callable that receives this store. GetAllConfigCallable calls the same readers to collect
 * every flag at once. This class keeps no resolved value, so each access or subscription reads the
 * sources again.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import app.analytics2.AvailabilityChecker
import app.lookup.ObjectRegistry
import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.ConfigValue
import com.jalvivo.bettermeditation.interactor.remoteconfig.DobivashkaConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FirstBreathConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FlowTopicsDataConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.MoodTrackerConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.BreathVoiceCuesConfig as VoiceCuesConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.LocalPurchaseValuesConfig
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleFromCallable
import kotlinx.coroutines.rx2.rxCompletable

class FirebaseRemoteConfigStore(
    val config: AvailabilityChecker,
    val debugOverrider: RemoteConfigStore,
    val jsonProvider: ObjectRegistry,
) : RemoteConfigSource {
    /**
     * Resolved synchronously on every access, with no Single around it, unlike most properties
     * here.
     */
    override val moodTrackerConfig: MoodTrackerConfig
        get() = readMoodTrackerConfig()

    /**
     * Each access builds a new SingleFromCallable. The callable runs only when the Single is
     * subscribed, on the subscribing thread, and runs again on every later subscription.
     */
    override val journeyTopicConfig: SingleFromCallable<JourneyTopicConfig>
        get() = SingleFromCallable(JourneyTopicConfigCallable(this))

    override val saleScreenConfig: SingleFromCallable<DobivashkaConfig>
        get() = SingleFromCallable(SaleScreenConfigCallable(this))

    override val subTaskConfig: SingleFromCallable<SubTaskConfig>
        get() = SingleFromCallable(SubtaskMapCallable(this))

    override val flowTopicsDataConfig: SingleFromCallable<FlowTopicsDataConfig>
        get() = SingleFromCallable(ImaTopicsCallable(this))

    /**
     * Uses a lambda over readLannorixTopicConfig instead of a separate Callable class, with the
     * same deferred behaviour.
     */
    override val lannorixTopicConfig: SingleFromCallable<LannorixTopicConfig>
        get() = SingleFromCallable { readLannorixTopicConfig() }

    override val localPurchaseValuesConfig: SingleFromCallable<LocalPurchaseValuesConfig>
        get() = SingleFromCallable(FbPurchaseValuesCallable(this))

    /**
     * Emits the nine values built by GetAllConfigCallable, in that class's fixed order.
     */
    override fun getAll(): SingleFromCallable<List<ConfigValue<String>>> = SingleFromCallable(GetAllConfigCallable(this))

    override val alternativeMandalaConfig: SingleFromCallable<AlternativeMandalaConfig>
        get() = SingleFromCallable(AltMandalaConfigCallable(this))

    override val announcementsConfig: SingleFromCallable<AnnouncementsConfig>
        get() = SingleFromCallable(AnnouncementsCallable(this))

    /**
     * Read directly on the calling thread, like moodTrackerConfig.
     */
    override val firstBreathConfig: FirstBreathConfig
        get() = readFirstBreathConfig()

    override val voiceCuesConfig: SingleFromCallable<VoiceCuesConfig>
        get() = SingleFromCallable(VoiceCuesConfigCallable(this))

    /**
     * fetchBlock() is called on each access of this property. rxCompletable starts the returned
     * block only when the Completable is subscribed, and completes or errors with it.
     */
    override val fetch: Completable
        get() = rxCompletable(block = fetchBlock())

    // Each reader prefers the debug override and falls back to the remote value.
    fun readTopicJourneyConfig(): JourneyTopicConfig =
        run {
            // The key literal appears twice, once for the override and once for the remote read.
            // Both must stay identical, or the override and the remote value would refer to
            // different flags.
            val keyValue = debugOverrider.getString("android_topic_journey_id")
                ?: config.buildUrl("android_topic_journey_id")

            // Only the two known values map to their objects. Any other string, for example "abc",
            // becomes VariantJourney("abc"), so this flag has no fixed fallback object.
            listOf(
                JourneyTopicConfig.DefaultJourneyConfig,
                JourneyTopicConfig.NoJourneyConfig
            ).firstOrNull { it.value == keyValue } ?: JourneyTopicConfig.VariantJourney(
                keyValue
            )
        }

    fun readAltMandalaConfig(): AlternativeMandalaConfig =
        run {
            val keyValue = debugOverrider.getString("android_alt_mandala")
                ?: config.buildUrl("android_alt_mandala")

            // firstOrNull takes the first entry whose value equals the string, so if two entries
            // shared a value the earlier one would win. A string matching none of them gives
            // NoConfigMandala.
            listOf(
                AlternativeMandalaConfig.DefaultMandala,
                AlternativeMandalaConfig.Variant1Mandala,
                AlternativeMandalaConfig.TimelineMandala,
                AlternativeMandalaConfig.NoConfigMandala
            ).firstOrNull { it.value == keyValue } ?: AlternativeMandalaConfig.NoConfigMandala
        }

    fun readFirstBreathConfig(): FirstBreathConfig =
        run {
            val keyValue = debugOverrider.getString("android_first_breath")
                ?: config.buildUrl("android_first_breath")

            listOf(
                FirstBreathConfig.ShowFirstBreath,
                FirstBreathConfig.DefaultFirstBreath,
                FirstBreathConfig.NoConfigFirstBreath,
            ).firstOrNull { it.value == keyValue } ?: FirstBreathConfig.NoConfigFirstBreath
        }

    fun readLannorixTopicConfig(): LannorixTopicConfig =
        run {
            val keyValue = debugOverrider.getString("android_topic_lannorix")
                ?: config.buildUrl("android_topic_lannorix")

            // NoConfigTopic is the only fixed value. Any other string, such as "abc", is kept as
            // VariantTopic("abc").
            listOf(LannorixTopicConfig.NoConfigTopic).firstOrNull { it.value == keyValue }
                ?: LannorixTopicConfig.VariantTopic(keyValue)
        }

    fun readMoodTrackerConfig(): MoodTrackerConfig =
        run {
            val keyValue = debugOverrider.getString("android_mood_tracker")
                ?: config.buildUrl("android_mood_tracker")

            // A string matching none of these entries maps to NoConfigMoodTracker, the same object
            // returned when the string equals its value.
            listOf(
                MoodTrackerConfig.DefaultMoodTracker,
                MoodTrackerConfig.TestMoodTracker,
                MoodTrackerConfig.NoConfigMoodTracker
            ).firstOrNull { it.value == keyValue } ?: MoodTrackerConfig.NoConfigMoodTracker
        }

    fun readSaleScreenConfig(): DobivashkaConfig =
        run {
            val keyValue = debugOverrider.getString(
                "wl_android_su_ss_with_x_and_dobivashka"
            ) ?: config.buildUrl(
                "wl_android_su_ss_with_x_and_dobivashka"
            )

            // An unrecognised string gives Dobivashka1419, not DefaultDobivashka, so it lands in
            // the same case as an explicit Dobivashka1419 value.
            listOf(
                DobivashkaConfig.DobivashkaX,
                DobivashkaConfig.Dobivashka1419,
                DobivashkaConfig.DefaultDobivashka
            ).firstOrNull { it.value == keyValue } ?: DobivashkaConfig.Dobivashka1419
        }

    fun readVoiceCuesConfig(): VoiceCuesConfig =
        run {
            val keyValue = debugOverrider.getString(
                "android_breath_voice_cues_preselect"
            ) ?: config.buildUrl(
                "android_breath_voice_cues_preselect"
            )

            // An unrecognised string resolves to VoiceCuesOffConfig rather than NoVoiceConfig.
            // NoVoiceConfig is returned only when the string equals its value.
            listOf(
                VoiceCuesConfig.MaleVoiceConfig,
                VoiceCuesConfig.FemaleVoiceConfig,
                VoiceCuesConfig.VoiceCuesOffConfig,
                VoiceCuesConfig.NoVoiceConfig
            ).firstOrNull { it.value == keyValue } ?: VoiceCuesConfig.VoiceCuesOffConfig
        }
}
