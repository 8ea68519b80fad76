package com.jalvivo.bettermeditation

import android.app.Application
import components.GeneratedComponentOwner
import dagger.hilt.android.internal.managers.ApplicationComponentManager

/**
 * Hilt-style base of MeditationApp: it holds the app component (AppComponentImpl), which Hilt's
 * component managers of activities and services read, and injects the app before its onCreate.
 */
abstract class PersonalDataState : Application(), GeneratedComponentOwner {

    private val componentManager = ApplicationComponentManager { AppComponentImpl(AppModule(this)) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as AppComponentImpl).injectMeditationApp(this as MeditationApp)
        super.onCreate()
    }
}
