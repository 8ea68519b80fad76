/*
 * Implements RemoteConfigRepository mostly by returning the store's properties unchanged. Each
 * Single here is therefore the store's deferred read, and this class caches nothing. Two methods
 * add behaviour. getLocalPurchaseValuesConfig maps the raw config through
 * LocalPurchaseValuesMapper. sendAll collects every value through getAll and passes the list to
 * ConfigMapSender before completing. Both helpers are constructed with this repository.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import app.mapper2.RuleSetMapperImpl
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
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.pricing.LocalPurchaseValuesModel
import presenter.Presenter

class RemoteConfigRepositoryImpl(
    val firebaseStore: FirebaseRemoteConfigStore,
    val analyticsController: Presenter,
    val localPurchaseMapper: RuleSetMapperImpl,
) : RemoteConfigRepository {
    /**
     * Returns a plain value that the store re-reads on every call.
     */
    override fun moodTrackerConfig(): MoodTrackerConfig = firebaseStore.moodTrackerConfig

    /**
     * Despite the method name, this returns the store's journeyTopicConfig, not
     * flowTopicsDataConfig.
     */
    override fun flowTopicConfig(): Single<JourneyTopicConfig> = firebaseStore.journeyTopicConfig

    override fun saleScreenConfig(): Single<DobivashkaConfig> = firebaseStore.saleScreenConfig

    override fun subTaskConfig(): Single<SubTaskConfig> = firebaseStore.subTaskConfig

    override fun flowTopicsDataConfig(): Single<FlowTopicsDataConfig> = firebaseStore.flowTopicsDataConfig

    override fun lannorixTopicConfig(): Single<LannorixTopicConfig> = firebaseStore.lannorixTopicConfig

    /**
     * Each subscription reads localPurchaseValuesConfig again and maps its raw value through
     * LocalPurchaseValuesMapper.
     */
    override fun getLocalPurchaseValuesConfig(): Single<LocalPurchaseValuesModel> =
        firebaseStore.localPurchaseValuesConfig.map(LocalPurchaseValuesMapper(this)::invoke)

    /**
     * Each call returns a fresh Single from the store, so holding on to one Single and subscribing
     * to it again still re-reads the flag.
     */
    override fun alternativeMandalaConfig(): Single<AlternativeMandalaConfig> = firebaseStore.alternativeMandalaConfig

    override fun announcementsConfig(): Single<AnnouncementsConfig> = firebaseStore.announcementsConfig

    override fun firstBreathConfig(): FirstBreathConfig = firebaseStore.firstBreathConfig

    override fun getVoiceCuesConfig(): Single<VoiceCuesConfig> = firebaseStore.voiceCuesConfig

    /**
     * Each call reads the store's fetch property, which builds a new Completable whose work starts
     * only on subscription.
     */
    override fun fetch(): Completable = firebaseStore.fetch

    /**
     * The values from getAll are handed to ConfigMapSender through a Consumer.
     * CompletableFromSingle then discards the Single's value, so callers see only completion or an
     * error.
     */
    override fun sendAll(): CompletableFromSingle<*> =
        CompletableFromSingle(SingleDoOnSuccess(firebaseStore.getAll(), FunctionConsumer(ConfigMapSender(this))))
}
