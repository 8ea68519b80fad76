package com.jalvivo.bettermeditation.repository.remoteconfig

import app.mapper2.RuleSetMapperImpl
import com.jalvivo.bettermeditation.data.user.repository.user.MultiStateMapper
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
import io.reactivex.internal.operators.single.e_2
import presenter.Presenter

/**
 * Passes every read through to firebaseStore. Each getter hands back a new Single from the store,
 * so two reads never share a result.
 */
class RemoteConfigRepositoryImpl(
    val firebaseStore: FirebaseRemoteConfigStore,
    val analyticsController: Presenter,
    val localPurchaseMapper: RuleSetMapperImpl,
) : RemoteConfigRepository {
    override val moodTrackerConfig: MoodTrackerConfig
        get() = firebaseStore.configValues

    override val flowTopicConfig: Single<JourneyTopicConfig>
        get() = firebaseStore.booleanValues

    override val saleScreenConfig: Single<DobivashkaConfig>
        get() = firebaseStore.stringValues

    override val subTaskConfig: Single<SubTaskConfig>
        get() = firebaseStore.longValues

    override val flowTopicsDataConfig: Single<FlowTopicsDataConfig>
        get() = firebaseStore.doubleValues

    override val lannorixTopicConfig: Single<LannorixTopicConfig>
        get() = firebaseStore.announcements

    /**
     * Each subscription reads subtaskMap again and maps its raw value through
     * LocalPurchaseValuesFunction.
     */
    override val localPurchaseValueConfig: SingleMap<*, *>
        get() = SingleMap(
            firebaseStore.subtaskMap,
            MultiStateMapper(LocalPurchaseValuesFunction(this), 2)
        )

    override val alternativeMandalaConfig: Single<AlternativeMandalaConfig>
        get() = firebaseStore.imaTopics

    override val announcementsConfig: Single<AnnouncementsConfig>
        get() = firebaseStore.purchaseValues

    override val firstBreathConfig: FirstBreathConfig
        get() = firebaseStore.flags

    override val voiceCuesConfig: Single<VoiceCuesConfig>
        get() = firebaseStore.defaults

    /**
     * Returns the store's Completable unchanged, so subscribing to it is what starts the fetch.
     */
    override fun fetch(): Completable = firebaseStore.settings

    /**
     * The values from getAll are handed to SendAllFunction through a Consumer.
     * CompletableFromSingle then discards the Single's value, so callers see only completion or an
     * error.
     */
    override fun sendAll(): CompletableFromSingle<*> =
        CompletableFromSingle(e_2(firebaseStore.getAll(), FunctionConsumer(SendAllFunction(this))))
}
