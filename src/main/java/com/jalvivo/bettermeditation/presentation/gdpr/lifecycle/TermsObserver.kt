/*
 * Turns a stream of tracking state into calls that switch individual analytics and messaging
 * integrations on or off. When the lifecycle owner is created, a collector is launched for each
 * TrackingSystem on one shared scope. Each collector maps every emitted state to that system's
 * Status, drops repeats, and runs an Enabled, Disabled or Undefined branch on the matching
 * injected dependency. The AppsFlyer, Amplitude and Firebase branches also dispatch
 * AnalyticsSystemInitialized back into the same ActionStreams, so this observer both reads and
 * writes that stream. Nothing runs until onCreate, and a second onCreate would start a second set
 * of collectors.
 */
package com.jalvivo.bettermeditation.presentation.gdpr.lifecycle

import androidx.appcompat.app.AppCompatActivity
import dispatchers.DispatcherProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics.tracking.AttributionListener
import app.analytics.tracking.TrackingContext
import app.analytics2.AvailabilityChecker
import app.analytics2.DeviceIdProvider
import app.analytics2.ErrorLogger
import app.analytics2.EventLogger
import app.analytics2.SimpleEventLogger
import app.analytics2.TokenProvider
import app.label.Labeled
import app.redux.action.AnalyticsAction
import action.ActionStreams
import analytics.EventTracker
import auth.storage.SessionStore
import com.jalvivo.bettermeditation.redux.core.state.Status
import com.jalvivo.bettermeditation.redux.core.state.TrackingSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import presenter.Presenter
import logging.AppLogger

/**
 * Holds one dependency per integration, and each dependency is driven only by the collector whose
 * TrackingSystem it belongs to. The branch that calls a parameter tells which system controls it.
 */
class TermsObserver(
    private val installTrackingController: TrackingContext,
    private val analyticsController: Presenter,
    private val firebaseMessaging: DeviceIdProvider,
    private val firebaseInstallations: TokenProvider,
    private val firebaseRemoteConfig: AvailabilityChecker,
    private val firebaseAnalytics: EventLogger,
    private val firebaseCrashlytics: ErrorLogger,
    private val firebasePerformance: SimpleEventLogger,
    private val stateMachine: ActionStreams,
    private val oneSignalWrapper: SessionStore,
    private val advId: Labeled,
    private val facebook: EventTracker
) : DefaultLifecycleObserver {

    /**
     * SupervisorJob means a failing collector does not cancel its sibling coroutines in this
     * scope. The dispatcher from DispatcherProvider.instance decides which thread every branch
     * runs on.
     */
    private val scope = CoroutineScope(DispatcherProvider.instance.dispatcher + SupervisorJob())

    /**
     * Each launch below subscribes to getRefCountStreamG separately, so one state update reaches
     * seven collectors. This code does not fix the order in which the systems react to it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        with(scope) {
            launch {
                // Here distinctUntilChanged compares whole states, so an update equal to the
                // previous one is not logged, while a change to any system is.
                stateMachine.getRefCountStreamG()
                    .asFlow()
                    .distinctUntilChanged()
                    .collect { state ->
                        AppLogger.log("TrackingSystemState update received: $state")
                    }
            }
            launch {
                // Mapping before distinctUntilChanged makes this collector react to the Facebook
                // status alone. For example, if Amplitude goes from Undefined to Enabled while
                // FacebookAnalytics stays Enabled, the mapped value repeats and onConnected is not
                // called again.
                stateMachine.getRefCountStreamG()
                    .asFlow()
                    .map { it.getStatus(TrackingSystem.FacebookAnalytics) }
                    .distinctUntilChanged()
                    .collect { status ->
                        AppLogger.log("Facebook status updated: $status")
                        when (status) {
                            Status.Enabled -> {
                                facebook.onConnected()
                            }

                            Status.Disabled -> {
                                facebook.onDisconnected()
                            }

                            // Undefined is handled like Disabled, so this tracker stays
                            // disconnected until the status is explicitly Enabled.
                            Status.Undefined -> {
                                facebook.onDisconnected()
                            }
                        }
                    }
            }
            launch {
                stateMachine.getRefCountStreamG()
                    .asFlow()
                    .map { it.getStatus(TrackingSystem.AdvId) }
                    .distinctUntilChanged()
                    .collect { status ->
                        AppLogger.log("Ads status updated: $status")
                        // Follows the same rule as the Facebook collector: only Enabled connects
                        // advId, and both Disabled and Undefined disconnect it.
                        when (status) {
                            Status.Enabled -> {
                                advId.onConnected()
                            }

                            Status.Disabled -> {
                                advId.onDisconnected()
                            }

                            Status.Undefined -> {
                                advId.onDisconnected()
                            }
                        }
                    }
            }

            launch {
                // Unlike the other collectors, this one configures the SDK itself through
                // installTrackingController. It therefore needs that controller's application and
                // activity to be usable when Enabled arrives.
                stateMachine.getRefCountStreamG()
                    .asFlow()
                    .map { it.getStatus(TrackingSystem.AppsFlyer) }
                    .distinctUntilChanged()
                    .collect { status ->
                        AppLogger.log("AppsFlyer status updated: $status")
                        when (status) {
                            Status.Enabled -> {
                                with(installTrackingController) {
                                    // Initialisation runs on every transition into Enabled, each
                                    // time with a new AttributionListener. For example, the
                                    // sequence Enabled, Disabled, Enabled calls init twice.
                                    appsFlyerLib.init(
                                        "APPSFLYER_DEV_KEY_PLACEHOLDER",
                                        AttributionListener(),
                                        application
                                    )
                                    appsFlyerLib.setCollectOaid(true)
                                    appsFlyerLib.setCollectAndroidID(true)
                                    appsFlyerLib.setDebugLog(false)
                                    appsFlyerLib.setMinTimeBetweenSessions(2)
                                    // Calling stop(false, ...) before start undoes a stop(true,
                                    // ...) from the Disabled branch, so tracking can begin again
                                    // for this activity.
                                    appsFlyerLib.stop(false, activity)
                                    appsFlyerLib.start(activity)
                                    // This cast requires the controller's activity to be an
                                    // AppCompatActivity; any other type throws ClassCastException
                                    // here.
                                    val lifecycleRegistry =
                                        (activity as AppCompatActivity).lifecycle
                                    // A session is logged in this branch only when the activity is
                                    // already at least RESUMED; otherwise this branch logs none.
                                    if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                        appsFlyerLib.logSession(activity)
                                    }
                                }
                                // Reports AppsFlyer as initialised once setup is done. If the
                                // state this produces keeps AppsFlyer Enabled, the mapped status
                                // repeats and this branch does not run again.
                                stateMachine.dispatch(
                                    AnalyticsAction.AnalyticsSystemInitialized(
                                        TrackingSystem.AppsFlyer
                                    )
                                )
                            }

                            Status.Disabled -> {
                                with(installTrackingController) {
                                    // The isStopped check turns Disabled into a no-op when the SDK
                                    // is already stopped, so repeated Disabled handling does not
                                    // call stop again.
                                    if (!appsFlyerLib.isStopped) {
                                        appsFlyerLib.setCollectIMEI(false)
                                        appsFlyerLib.setCollectOaid(false)
                                        appsFlyerLib.setCollectAndroidID(false)
                                        appsFlyerLib.stop(true, activity)
                                    }
                                }
                            }

                            // Undefined leaves the SDK as it already is, whereas the Facebook and
                            // advId collectors disconnect on Undefined.
                            Status.Undefined -> {
                            }
                        }
                    }
            }
            launch {
                stateMachine.getRefCountStreamG()
                    .asFlow()
                    .map { it.getStatus(TrackingSystem.Amplitude) }
                    .distinctUntilChanged()
                    .collect { status ->
                        AppLogger.log("Amplitude status updated: $status")
                        when (status) {
                            Status.Enabled -> {
                                // Enabled calls reset rather than a connect method and then
                                // dispatches AnalyticsSystemInitialized for Amplitude; Disabled
                                // and Undefined both call clear.
                                analyticsController.reset()
                                stateMachine.dispatch(
                                    AnalyticsAction.AnalyticsSystemInitialized(
                                        TrackingSystem.Amplitude
                                    )
                                )
                            }

                            Status.Disabled -> {
                                analyticsController.clear()
                            }

                            Status.Undefined -> {
                                analyticsController.clear()
                            }
                        }
                    }
            }
            launch {
                stateMachine.getRefCountStreamG()
                    .asFlow()
                    .map { it.getStatus(TrackingSystem.Firebase) }
                    .distinctUntilChanged()
                    .collect { status ->
                        AppLogger.log("Firebase status updated: $status")
                        when (status) {
                            // All six dependencies in this branch are connected before
                            // AnalyticsSystemInitialized for Firebase is dispatched, so the action
                            // always follows their onConnected calls.
                            Status.Enabled -> {
                                firebaseInstallations.onConnected()
                                firebaseAnalytics.onConnected()
                                firebaseMessaging.onConnected()
                                firebaseRemoteConfig.onConnected()
                                firebaseCrashlytics.onConnected()
                                firebasePerformance.onConnected()
                                stateMachine.dispatch(
                                    AnalyticsAction.AnalyticsSystemInitialized(
                                        TrackingSystem.Firebase
                                    )
                                )
                            }

                            Status.Disabled -> {
                                firebaseInstallations.onDisconnected()
                                firebaseAnalytics.onDisconnected()
                                firebaseMessaging.onDisconnected()
                                firebaseRemoteConfig.onDisconnected()
                                firebaseCrashlytics.onDisconnected()
                                firebasePerformance.onDisconnected()
                            }

                            Status.Undefined -> {
                                // Installations and messaging are left as they are until consent is known
                                firebaseAnalytics.onDisconnected()
                                firebaseRemoteConfig.onDisconnected()
                                firebaseCrashlytics.onDisconnected()
                                firebasePerformance.onDisconnected()
                            }
                        }
                    }
            }
            launch {
                stateMachine.getRefCountStreamG()
                    .asFlow()
                    .map { it.getStatus(TrackingSystem.OneSignal) }
                    .distinctUntilChanged()
                    .collect { status ->
                        AppLogger.log("OneSignal status updated: $status")
                        // Only Enabled and Disabled change oneSignalWrapper. An Undefined status
                        // leaves it as it was, so a connected store stays connected until Disabled
                        // arrives.
                        when (status) {
                            Status.Enabled -> {
                                oneSignalWrapper.onConnected()
                            }

                            Status.Disabled -> {
                                oneSignalWrapper.onDisconnected()
                            }

                            Status.Undefined -> {
                            }
                        }
                    }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
