/*
 * Implements Presenter by pushing user identity, experiment configs, purchase counts and push
 * status into the Analytics holder's clients and into the AuthSession profile. attach binds ids to
 * the user, setFilters and setParams forward key-value maps, and reset and clear toggle the shared
 * analytics.ready flag. reset also re-enables Amplitude and finishes by flushing pending events.
 */
package app.analytics.tracking

import android.app.NotificationManager
import app.auth3.AuthSession
import androidx.core.app.NotificationManagerCompat
import com.jalvivo.bettermeditation.Analytics
import logging.AppLogger
import app.onesignal.OneSignalPurchaseParamsModel as OneSignalPurchaseParams
import org.json.JSONObject
import presenter.Presenter
import app.user.model.Account
import app.user.model.User

class AnalyticsTracker(
    private val analytics: Analytics,
    private val intercomManager: AuthSession
) : Presenter {

    /**
     * The id is stringified once, so user id 42 is sent everywhere as "42".
     */
    override fun attach(user: User) {
        val userId = user.id.toString()

        // Only email accounts get the Amplitude user id, the "user_id" param and the Crashlytics
        // key. Every account gets the steps that follow.
        if (user.account is Account.EmailAccount) {
            val amplitude = analytics.amplitude
            amplitude.setUserId(userId)
            analytics.updateAmplitudeParams(mapOf("user_id" to userId))
            analytics.firebaseCrashlytics.setCustomKey("amplitude_id", userId)
        }

        analytics.updateAmplitudeParams(mapOf("mental_health_user_id" to userId))
        // The wrappers set the user id under these names: OneSignal's external id, Firebase's user id.
        analytics.oneSignalWrapper.setSessionId(userId)
        analytics.firebaseAnalytics.logScreen(userId)
        analytics.firebaseCrashlytics.logMessage(userId)
    }

    /**
     * Only purchaseCount is forwarded, under the key "g1_purchase_valid".
     */
    override fun setListener(params: OneSignalPurchaseParams) {
        val trackMap = mapOf(
            "g1_purchase_valid" to params.purchaseCount
        )

        analytics.setOneSignalParams(trackMap)
    }

    override fun clear() {
        analytics.ready = false
    }

    override fun setFilters(filters: LinkedHashMap<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val configs = filters as Map<String, String>
        // Each entry is flattened to one string, so {"paywall" to "b"} becomes ["paywall: b"]. The
        // list is stored as the Amplitude user property "ab_test".
        val konfigs = configs.map { "${it.key}: ${it.value}" }
        val paramsAmplitude = mapOf(
            "ab_test" to konfigs
        )
        val paramObject = JSONObject(paramsAmplitude)

        analytics.amplitude.setUserProperties(paramObject)

        // OneSignal and the profile receive the raw map, not the flattened strings.
        analytics.setOneSignalParams(configs)

        intercomManager.updateProfile(configs)
    }

    /**
     * Does the same forwarding as setFilters but leaves Amplitude untouched.
     */
    override fun setParams(data: Map<String, String>) {
        analytics.setOneSignalParams(data)

        intercomManager.updateProfile(data)
    }

    /**
     * Sets ready back to true, which clear sets to false, and clears Amplitude's opt-out before
     * tracking resumes.
     */
    override fun reset() {
        analytics.ready = true
        analytics.amplitude.setOptOut(false)
        analytics.amplitude.enableForegroundTracking(analytics.application)

        AppLogger.i(
            "Amplitude initialized. userId = ${analytics.amplitude.userId}; " +
                    "deviceId = ${analytics.amplitude.deviceId}"
        )

        // Push is "on" only when notifications are enabled and no channel is muted
        val notificationManager = NotificationManagerCompat.from(analytics.application)
        // When notifications are off, channels are never checked. When they are on, a single
        // channel at IMPORTANCE_NONE gives "off", and an empty channel list gives "on" because
        // none() is true on empty.
        val hasPermission = if (notificationManager.areNotificationsEnabled()) {
            val channelsImportance = notificationManager.notificationChannels
            channelsImportance.none { it.importance == NotificationManager.IMPORTANCE_NONE }
        } else {
            false
        }

        val status = if (hasPermission) {
            "on"
        } else {
            "off"
        }

        analytics.updateAmplitudeParams(
            mapOf(
                "push_status" to status
            )
        )

        // Runs last, after ready is set and push_status is updated.
        analytics.flushPendingEvents()
    }
}
