/*
 * Groups the Application with the analytics clients and wrappers so they can be passed as one
 * constructor argument.
 */
package com.jalvivo.bettermeditation

import android.app.Application
import com.amplitude.api.AmplitudeClient
import com.appsflyer.AppsFlyerLib
import app.analytics2.TokenProvider
import auth.storage.SessionStore

class AnalyticsDependencies(
    val application: Application,
    val amplitudeClient: AmplitudeClient,
    val appsFlyerLib: AppsFlyerLib,
    val firebaseInstallationsWrapper: TokenProvider,
    val oneSignalWrapper: SessionStore
)
