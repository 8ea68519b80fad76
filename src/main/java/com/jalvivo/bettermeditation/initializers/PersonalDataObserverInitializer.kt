package com.jalvivo.bettermeditation.initializers

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.ApplicationListener
import observer.PersonalDataObserver

class PersonalDataObserverInitializer(
    private val personalDataObserver: PersonalDataObserver<Long>
) : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        // The cast throws if the given PersonalDataObserver does not implement LifecycleObserver.
        ProcessLifecycleOwner.get().lifecycle.addObserver(personalDataObserver as LifecycleObserver)
    }
}
