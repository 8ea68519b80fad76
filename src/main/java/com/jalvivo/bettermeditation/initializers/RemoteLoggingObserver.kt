/*
 * Turns on remote crash logging once the Firebase tracking status becomes Enabled. onCreate starts
 * a coroutine that reduces the state stream to that one status and passes each new Enabled value
 * to a private collector. The collector initializes Firebase and tags crash reports with the
 * Amplitude user id, and later with the device id.
 */
package com.jalvivo.bettermeditation.initializers

import action.ActionStreams
import app.analytics2.ErrorLogger
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalvivo.bettermeditation.AnalyticsDataProvider
import com.amplitude.api.AmplitudeDeviceIdCallback as DelegatingCallback
import com.jalvivo.bettermeditation.redux.core.state.Status
import com.jalvivo.bettermeditation.redux.core.state.TrackingSystem
import com.jalvivo.bettermeditation.redux.core.state.TrackingSystemState
import firebase.FirebaseInitializer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class RemoteLoggingObserver(
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val firebaseCrashlytics: ErrorLogger,
    private val stateMachine: ActionStreams,
    private val application: Application
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // The coroutine is cancelled when the owner is destroyed, which stops the collection.
        owner.lifecycleScope.launch {
            // Every state must be a TrackingSystemState, or the cast throws. distinctUntilChanged
            // followed by the filter makes the collector run only when the status changes to
            // Enabled. For example, other, Enabled, Enabled, other, Enabled runs it twice.
            stateMachine.getRefCountStreamG().asFlow()
                .map { state -> (state as TrackingSystemState).getStatus(TrackingSystem.Firebase) }
                .distinctUntilChanged()
                .filter { it == Status.Enabled }
                .collect(AmplitudeStatusCollector(this@RemoteLoggingObserver))
        }
    }

    private class AmplitudeStatusCollector(
        private val observer: RemoteLoggingObserver
    ) :
        FlowCollector<Status> {
        override suspend fun emit(value: Status) {
            // This runs on each such change, so Firebase initialization can be requested more than
            // once.
            FirebaseInitializer.initialize(observer.application)
            // Falls back to "anonymous" when the Amplitude user id is null.
            val amplitudeId = with(observer.analyticsDataProvider.dependencies) { amplitudeClient.userId } ?: "anonymous"
            observer.firebaseCrashlytics.setCustomKey("amplitude_id", amplitudeId)
            // Reports the device id to crash logs once it becomes available
            observer.analyticsDataProvider.dependencies.amplitudeClient.setDeviceIdCallback(
                DelegatingCallback { deviceId ->
                    observer.firebaseCrashlytics.setCustomKey("amplitude_device_id", deviceId)
                })
        }
    }
}
