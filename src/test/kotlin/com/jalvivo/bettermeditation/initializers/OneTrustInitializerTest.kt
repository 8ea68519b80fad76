/*
 * Checks that the receiver OneTrustInitializer registers for an activity turns a consent broadcast
 * with a category id into a ConsentUpdated action on the dispatcher, and stops after the activity
 * is destroyed.
 */
package com.jalvivo.bettermeditation.initializers

import action.ActionDispatcher
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.locale3.AndroidLocaleProvider
import app.redux.action.ConsentAction
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OneTrustInitializerTest {
    @Test
    fun aConsentBroadcastForACategoryReachesTheStoreWhileTheActivityLives() {
        // setup() takes the activity through create, start and resume, so it is live when the
        // initializer gets it.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        // The dispatcher's actions are recorded from here on, so every action sent later is
        // checked below.
        val dispatcher = ActionDispatcher()
        val actions = dispatcher.actions.test()
        OneTrustInitializer(
            OTPublishersHeadlessSDK(activity),
            AndroidLocaleProvider(activity.resources),
            dispatcher,
            object : OTEventListener() {}
        ).onActivityReady(activity)

        // A category id with status 1, which is expected to reach the dispatcher.
        activity.sendBroadcast(Intent("C0004").setPackage(activity.packageName).putExtra("OT_CONSENT_STATUS", 1))
        // An action with no category id and no status extra; it must add nothing.
        activity.sendBroadcast(Intent("other").setPackage(activity.packageName))
        // Runs the queued broadcasts before the activity is destroyed.
        ShadowLooper.idleMainLooper()
        controller.destroy()
        // Sent after destroy; the expected actions show that it no longer reaches the dispatcher.
        activity.sendBroadcast(Intent("C0002").setPackage(activity.packageName).putExtra("OT_CONSENT_STATUS", 0))
        ShadowLooper.idleMainLooper()

        // Exactly one action: the first broadcast's category id with its status.
        actions.assertValues(ConsentAction.ConsentUpdated("C0004", 1))
    }
}
