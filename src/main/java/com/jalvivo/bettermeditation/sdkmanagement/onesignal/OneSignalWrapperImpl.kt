package com.jalvivo.bettermeditation.sdkmanagement.onesignal

import android.app.Application
import app.listeners.NoOpListener
import app.redux.action.AnalyticsAction
import action.ActionDispatcher
import auth.storage.SessionStore
import com.jalvivo.bettermeditation.redux.core.state.TrackingSystem
import com.onesignal.OneSignal
import com.onesignal.d3_2
import com.onesignal.e3_2
import environment.EnvironmentProvider
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject
import uv.AppLogger

internal class OneSignalWrapperImpl(
    private val application: Application,
    private val actionDispatcher: ActionDispatcher,
    environmentProvider: NoOpListener,
) : SessionStore, d3_2 {
    private val environmentProvider: EnvironmentProvider = environmentProvider
    /**
     * The mutex is used only as a connected flag. It starts locked, meaning not connected, and no
     * code suspends on it.
     */
    private val mutex = Mutex(locked = true)

    override fun onConnected() {
        environmentProvider.prepare()
        OneSignal.D(application)
        OneSignal.U("YOUR_ONESIGNAL_APP_ID")
        OneSignal.n = OneSignalHandler(this)
        if (OneSignal.o) {
            OneSignal.i()
        }
        OneSignal.a0(true)
        OneSignal.X(false)
        AppLogger.i("initialized OneSignal id = ${OneSignal.p()?.a} ")
        // Without an id yet, initialization can instead be reported later from
        // onOSSubscriptionChanged.
        if (OneSignal.p()?.a != null) {
            actionDispatcher.dispatch(AnalyticsAction.AnalyticsSystemInitialized(TrackingSystem.OneSignal))
        } else {
            OneSignal.e(this)
        }
        // Mutex.unlock throws on an unlocked mutex, so a repeated onConnected must skip it.
        if (mutex.isLocked) mutex.unlock()
    }

    override fun onDisconnected() {
        // tryLock does not suspend and returns false if the mutex is already locked, so repeated
        // calls are harmless.
        mutex.tryLock()
    }

    override fun setSessionId(id: String) {
        // While disconnected, setters drop their input and getters return null.
        if (!mutex.isLocked) {
            OneSignal.V(id, null)
        }
    }

    override fun getSessionId(): String? {
        return if (!mutex.isLocked) {
            OneSignal.p()?.a
        } else {
            null
        }
    }

    override fun setProperties(tags: Map<String, String>) {
        if (!mutex.isLocked) {
            OneSignal.T(JSONObject(tags), null)
        }
    }

    override fun getPushToken(): String? {
        return if (!mutex.isLocked) {
            "YOUR_ONESIGNAL_APP_ID"
        } else {
            null
        }
    }

    override fun onOSSubscriptionChanged(stateChanges: e3_2?) {
        // A null change, or a null part of it, counts as false, so nothing is dispatched.
        val activated = stateChanges?.a?.a() ?: false
        val enabled = stateChanges?.b?.a() ?: false
        if (!activated && enabled) {
            actionDispatcher.dispatch(AnalyticsAction.AnalyticsSystemInitialized(TrackingSystem.OneSignal))
        }
    }
}
