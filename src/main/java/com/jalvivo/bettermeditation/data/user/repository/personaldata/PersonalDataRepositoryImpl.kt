/*
 * Backs the privacy repository with a REST API and a local database. Requests and deletion of
 * personal data go straight to the API, while clearing only wipes the user DAO. Sending analytics
 * ids maps types to id records and posts them, then stores each type as collected.
 * getUncollectedAnalyticsTypes reads those records back to find which types are still to send.
 */
package com.jalvivo.bettermeditation.data.user.repository.personaldata

import app.analytics5.AnalyticsIds
import com.jalvivo.bettermeditation.AnalyticsDataProvider
import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType
import io.reactivex.Single
import mapper.DataMapper
import app.privacy.PersonalDataRepository
import io.reactivex.Completable

class PersonalDataRepositoryImpl(
    val personalDataRestStore: PersonalDataRestStore,
    val personalDataLocalStore: PersonalDataLocalStore,
    val mapper: DataMapper,
    val analyticsProxy: AnalyticsDataProvider
) : PersonalDataRepository {

    override fun requestPersonalData(email: String): Completable =
        personalDataRestStore.restApi.requestPersonalData(email)

    override fun personalDataFlow(): Completable =
        personalDataRestStore.restApi.deletePersonalData()

    override fun sendAnalyticsIds(
        email: String,
        analyticsTypes: Set<@JvmSuppressWildcards AnalyticsType>
    ): Single<out Any?> =
        Single.defer {
            val listOfParams = mapper.toAnalyticsIds(email, analyticsTypes, analyticsProxy)
            // If the REST call fails, its error reaches the subscriber and the local insert is
            // never subscribed.
            SendAnalyticsIdsCallable(
                repository = this,
                listOfParams = listOfParams
            ).call()
                // The types are stored as collected only once the back end has taken their ids.
                .delaySubscription(personalDataRestStore.restApi.sendAnalyticsIds(listOfParams.map(mapper::toModel)))
        }

    override fun clearPersonalData() =
        personalDataLocalStore.database.getUserDao().clear()

    override suspend fun getUncollectedAnalyticsTypes(useIntercom: Boolean): Set<AnalyticsType> {
        // UNKNOWN is removed, so it is never reported as uncollected; stored strings matching no
        // case become UNKNOWN and remove nothing.
        val allTypes = AnalyticsType.values().toList().minus(AnalyticsType.UNKNOWN)
        val analyticTypes = personalDataLocalStore.database
            .getUserDao()
            .getAnalyticsTypes()
            .map { it.type }
            .map { type ->
                when (type) {
                    "amplitude" -> AnalyticsType.AMPLITUDE
                    "firebase_analytics" -> AnalyticsType.FIREBASE
                    "appsflyer" -> AnalyticsType.APPSFLYER
                    "onesignal" -> AnalyticsType.ONESIGNAL
                    "intercom" -> AnalyticsType.INTERCOM
                    else -> AnalyticsType.UNKNOWN
                }
            }
        // Intercom is left out unless it is in use; already collected types are removed.
        return allTypes
            .run {
                // With useIntercom false and stored rows amplitude and intercom, INTERCOM drops
                // here and AMPLITUDE in the next step.
                if (useIntercom.not()) minus(AnalyticsType.INTERCOM)
                else this
            }
            .minus(analyticTypes.toSet())
            .toSet()
    }
}
