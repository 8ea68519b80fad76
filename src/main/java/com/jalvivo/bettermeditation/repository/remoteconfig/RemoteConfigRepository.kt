/*
 * Declares app-facing access to remote config: fetch to refresh, sendAll to pass every current
 * value onward, and one accessor per flag. Most accessors return a Single that resolves when
 * subscribed. moodTrackerConfig and firstBreathConfig return plain values, so the call itself
 * performs the read. getLocalPurchaseValuesConfig returns a mapped LocalPurchaseValuesModel rather
 * than the raw config type.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.DobivashkaConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FirstBreathConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FlowTopicsDataConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.MoodTrackerConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.BreathVoiceCuesConfig as VoiceCuesConfig
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import app.pricing.LocalPurchaseValuesModel

interface RemoteConfigRepository {
    fun fetch(): Completable

    /**
     * The star projection hides the inner value type, so callers can only react to completion or
     * an error.
     */
    fun sendAll(): CompletableFromSingle<*>

    /**
     * Returns JourneyTopicConfig. The separate topics data comes from flowTopicsDataConfig.
     */
    fun flowTopicConfig(): Single<JourneyTopicConfig>

    fun lannorixTopicConfig(): Single<LannorixTopicConfig>

    fun moodTrackerConfig(): MoodTrackerConfig
    fun subTaskConfig(): Single<SubTaskConfig>

    fun flowTopicsDataConfig(): Single<FlowTopicsDataConfig>

    fun getLocalPurchaseValuesConfig(): Single<LocalPurchaseValuesModel>
    fun saleScreenConfig(): Single<DobivashkaConfig>

    fun alternativeMandalaConfig(): Single<AlternativeMandalaConfig>
    fun announcementsConfig(): Single<AnnouncementsConfig>
    fun firstBreathConfig(): FirstBreathConfig

    fun getVoiceCuesConfig(): Single<VoiceCuesConfig>
}
