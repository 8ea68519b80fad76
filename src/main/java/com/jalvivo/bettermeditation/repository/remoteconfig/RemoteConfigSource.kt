/*
 * Declares the remote config values the app reads. Most come as RxJava Singles, each of which
 * emits one parsed config object or an error. moodTrackerConfig and firstBreathConfig are plain
 * properties read synchronously. getAll returns the raw string-valued entries.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.ConfigValue
import com.jalvivo.bettermeditation.interactor.remoteconfig.BreathVoiceCuesConfig as VoiceCuesConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.DobivashkaConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FirstBreathConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FlowTopicsDataConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.LocalPurchaseValuesConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.MoodTrackerConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfig
import io.reactivex.Completable
import io.reactivex.Single

interface RemoteConfigSource {
    /**
     * Plain property with no Single around it, so the caller gets the value at once.
     */
    val moodTrackerConfig: MoodTrackerConfig
    /**
     * Each Single emits one parsed config or an error, never several values.
     */
    val journeyTopicConfig: Single<JourneyTopicConfig>
    val saleScreenConfig: Single<DobivashkaConfig>
    val subTaskConfig: Single<SubTaskConfig>
    val flowTopicsDataConfig: Single<FlowTopicsDataConfig>
    /**
     * Returns FirstBreathConfig directly, unlike the Single-typed members around it.
     */
    val firstBreathConfig: FirstBreathConfig
    val lannorixTopicConfig: Single<LannorixTopicConfig>
    /**
     * LocalPurchaseValuesMapper converts this type into a LocalPurchaseValuesModel.
     */
    val localPurchaseValuesConfig: Single<LocalPurchaseValuesConfig>
    val alternativeMandalaConfig: Single<AlternativeMandalaConfig>
    val announcementsConfig: Single<AnnouncementsConfig>
    /**
     * The fetch only signals completion or error and carries no value.
     */
    val fetch: Completable
    /**
     * Typed by the BreathVoiceCuesConfig import alias.
     */
    val voiceCuesConfig: Single<VoiceCuesConfig>
    /**
     * Returns the entries as string ConfigValues, the same list type that ConfigMapSender turns
     * into analytics filters keyed by each entry's key.
     */
    fun getAll(): Single<List<ConfigValue<String>>>
}
