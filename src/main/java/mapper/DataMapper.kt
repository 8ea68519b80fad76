package mapper

import app.analytics.ids.AnalyticsIdsBody
import app.analytics.ids.AnalyticsAmplitudeIdsModel
import app.analytics.ids.AnalyticsAppsflyerIdsModel
import app.analytics.ids.AnalyticsIdsModel
import app.analytics.ids.AnalyticsOneSignalIdsModel
import app.analytics5.AmplitudeAnalyticsIds
import app.analytics5.AnalyticsIds
import app.analytics5.AppsflyerAnalyticsIds
import app.analytics5.GenericAnalyticsIds
import app.analytics5.OneSignalAnalyticsIds
import com.jalvivo.bettermeditation.AnalyticsDataProvider
import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

/**
 * The mapper of the personal-data stores (PersonalDataRestStore, PersonalDataRepositoryImpl): the
 * analytics ids of the types to collect, and their request bodies for the back end.
 */
class DataMapper {

    /** The ids that the SDKs hold now for each type; a type whose SDK has no id yet is left out. */
    fun toAnalyticsIds(userId: String, types: Set<AnalyticsType>, provider: AnalyticsDataProvider): List<AnalyticsIds> =
        types.mapNotNull { type ->
            when (type) {
                AnalyticsType.APPSFLYER -> provider.getAppsFlyerIdentity()?.let { AppsflyerAnalyticsIds(type, it.externalId, it.projectId) }
                AnalyticsType.ONESIGNAL -> provider.getOneSignalIdentity()?.let { OneSignalAnalyticsIds(type, it.externalId, it.appId) }
                AnalyticsType.FIREBASE -> provider.getFirebaseInstallationId()?.let { GenericAnalyticsIds(type, it) }
                AnalyticsType.AMPLITUDE -> provider.dependencies.amplitudeClient.deviceId?.let { AmplitudeAnalyticsIds(userId, it) }
                AnalyticsType.INTERCOM -> GenericAnalyticsIds(type, userId)
                AnalyticsType.UNKNOWN -> null
            }
        }

    /** The body of one id in UserRestApi.sendAnalyticsIds. */
    fun toModel(ids: AnalyticsIds): AnalyticsIdsBody = when (ids) {
        is AmplitudeAnalyticsIds -> AnalyticsAmplitudeIdsModel(ids.type.typeString, ids.externalId, ids.deviceId)
        is AppsflyerAnalyticsIds -> AnalyticsAppsflyerIdsModel(ids.type.typeString, ids.externalId, projectId = ids.projectId)
        is OneSignalAnalyticsIds -> AnalyticsOneSignalIdsModel(ids.type.typeString, ids.externalId, ids.appId)
        is GenericAnalyticsIds -> AnalyticsIdsModel(ids.type.typeString, ids.externalId)
    }
}
