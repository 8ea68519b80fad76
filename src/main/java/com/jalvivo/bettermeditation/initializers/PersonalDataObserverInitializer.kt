package com.jalvivo.bettermeditation.initializers

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.b0_2
import app.lifecycle.ApplicationListener
import observer.PersonalDataObserver

class PersonalDataObserverInitializer(
    private val personalDataObserver: PersonalDataObserver<Long>
) : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        // The cast throws if the given PersonalDataObserver does not implement LifecycleObserver.
        b0_2.c.b.a(personalDataObserver as LifecycleObserver)
    }
}
