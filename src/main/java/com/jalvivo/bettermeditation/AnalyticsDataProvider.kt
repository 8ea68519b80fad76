package com.jalvivo.bettermeditation

import app.analytics2.TokenProvider
import identity.FirebaseInstallationId
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class AnalyticsDataProvider(private val firebaseInstallationsWrapper: TokenProvider) {

    fun getFirebaseInstallationId(): Single<FirebaseInstallationId> {
        // A null or empty token becomes FirebaseInstallationId(null), because the Single cannot
        // emit null.
        return rxSingle { firebaseInstallationsWrapper.fetchToken().orEmpty() }
            .map { id -> FirebaseInstallationId(id.ifEmpty { null }) }
    }
}
