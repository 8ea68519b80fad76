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
import com.jalvivo.bettermeditation.interactor.remoteconfig.VoiceCuesConfig
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleMap

/**
 * Most values are Singles that read when subscribed. moodTrackerConfig and firstBreathConfig are
 * plain values, so their getters do the read at the moment of access.
 */
interface RemoteConfigRepository {
    fun fetch(): Completable

    /**
     * Only completion or an error reaches the caller; the gathered values themselves are not
     * returned.
     */
    fun sendAll(): CompletableFromSingle<*>

    val flowTopicConfig: Single<JourneyTopicConfig>

    val lannorixTopicConfig: Single<LannorixTopicConfig>

    val moodTrackerConfig: MoodTrackerConfig
    val subTaskConfig: Single<SubTaskConfig>

    val flowTopicsDataConfig: Single<FlowTopicsDataConfig>

    val localPurchaseValueConfig: SingleMap<*, *>
    val saleScreenConfig: Single<DobivashkaConfig>

    val alternativeMandalaConfig: Single<AlternativeMandalaConfig>
    val announcementsConfig: Single<AnnouncementsConfig>
    val firstBreathConfig: FirstBreathConfig

    val voiceCuesConfig: Single<VoiceCuesConfig>
}
