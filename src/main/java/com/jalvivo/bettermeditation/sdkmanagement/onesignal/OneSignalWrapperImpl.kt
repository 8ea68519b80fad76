/*
 * Sets up the OneSignal SDK and exposes it through SessionStore. A Mutex serves as a ready flag:
 * it starts locked, onConnected unlocks it after setup, and onDisconnected locks it again. While
 * it is locked, the setters do nothing and the getters return null. Readiness is reported by
 * dispatching AnalyticsSystemInitialized. That happens at once if the device already has a user
 * id, or later from onOSSubscriptionChanged.
 */
package com.jalvivo.bettermeditation.sdkmanagement.onesignal

import android.app.Application
import app.listeners.NoOpListener
import app.redux.action.AnalyticsAction
import action.ActionDispatcher
import auth.storage.SessionStore
import com.jalvivo.bettermeditation.redux.core.state.TrackingSystem
import com.onesignal.OneSignal
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import environment.EnvironmentProvider
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject
import timber.log.Timber as AppLogger

internal class OneSignalWrapperImpl(
    private val application: Application,
    private val actionDispatcher: ActionDispatcher,
    environmentProvider: NoOpListener,
) : SessionStore, OSSubscriptionObserver {
    private val environmentProvider: EnvironmentProvider = environmentProvider
    /**
     * Locked from construction, so every SessionStore call is ignored until onConnected has
     * finished.
     */
    private val mutex = Mutex(locked = true)

    override fun onConnected() {
        environmentProvider.prepare()
        OneSignal.initWithContext(application)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
        OneSignal.setNotificationOpenedHandler(OneSignalHandler(actionDispatcher))
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true)
        OneSignal.setLocationShared(false)
        AppLogger.i("initialized OneSignal id = ${OneSignal.getDeviceState()?.userId} ")
        if (OneSignal.getDeviceState()?.userId != null) {
            actionDispatcher.dispatch(AnalyticsAction.AnalyticsSystemInitialized(TrackingSystem.OneSignal))
        } else {
            OneSignal.addSubscriptionObserver(this)
        }
        // Unlocking an unlocked Mutex throws IllegalStateException. The check lets onConnected run
        // twice without an onDisconnected in between.
        if (mutex.isLocked) mutex.unlock()
    }

    override fun onDisconnected() {
        // tryLock returns false when the Mutex is already locked, so repeated disconnects are
        // harmless.
        mutex.tryLock()
        OneSignal.removeSubscriptionObserver(this)
    }

    override fun setSessionId(id: String) {
        if (!mutex.isLocked) {
            OneSignal.setExternalUserId(id)
        }
    }

    override fun getSessionId(): String? {
        return if (!mutex.isLocked) {
            OneSignal.getDeviceState()?.userId
        } else {
            null
        }
    }

    override fun setProperties(tags: Map<String, String>) {
        if (!mutex.isLocked) {
            OneSignal.sendTags(JSONObject(tags), null)
        }
    }

    override fun getPushToken(): String? {
        return if (!mutex.isLocked) {
            "YOUR_ONESIGNAL_APP_ID"
        } else {
            null
        }
    }

    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges?) {
        // A null change or side counts as not subscribed. Only a change from false to true
        // dispatches; true to true or false to false does not. The observer stays registered, so
        // an unsubscribe followed by a resubscribe dispatches again.
        val activated = stateChanges?.from?.isSubscribed ?: false
        val enabled = stateChanges?.to?.isSubscribed ?: false
        if (!activated && enabled) {
            actionDispatcher.dispatch(AnalyticsAction.AnalyticsSystemInitialized(TrackingSystem.OneSignal))
        }
    }
}
