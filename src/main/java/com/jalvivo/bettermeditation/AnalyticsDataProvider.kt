/*
 * Reads identifiers for AppsFlyer, Firebase installations and the session store from the injected
 * dependencies, and turns each missing or empty value into null.
 */
package com.jalvivo.bettermeditation

import identity.AppsFlyerIdParams
import identity.FirebaseInstallationId
import identity.OneSignalIdsParams
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

class AnalyticsDataProvider @Inject constructor(
    val dependencies: AnalyticsDependencies
) {

    /**
     * The result is null when AppsFlyer is stopped or returns a null or empty UID; otherwise the
     * UID is paired with the application package name.
     */
    fun getAppsFlyerIdentity() =
            (if (!dependencies.appsFlyerLib.isStopped) {
                dependencies.appsFlyerLib.getAppsFlyerUID(dependencies.application)
            } else null)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { AppsFlyerIdParams(it, dependencies.application.packageName) }


    /**
     * Blocks the calling thread until the ID arrives; a failed lookup is rethrown by blockingGet.
     * A null or empty token becomes FirebaseInstallationId(null), because the Single cannot emit
     * null.
     */
    fun getFirebaseInstallationId(): String? {
        val source = dependencies
        return rxSingle { source.firebaseInstallationsWrapper.fetchToken().orEmpty() }
                .map(Function1Adapter { id: String -> FirebaseInstallationId(id.ifEmpty { null }) })
                .blockingGet()
                .id
    }

    /**
     * The result is null when the session ID is null or empty; a missing push token still yields
     * params, with appId as an empty string.
     */
    fun getOneSignalIdentity(): OneSignalIdsParams? {
        val sessionId = dependencies.oneSignalWrapper.getSessionId()
        return if (!sessionId.isNullOrEmpty())
            OneSignalIdsParams(
                externalId = sessionId,
                appId = dependencies.oneSignalWrapper.getPushToken().orEmpty()
            )
        else null
    }
}
