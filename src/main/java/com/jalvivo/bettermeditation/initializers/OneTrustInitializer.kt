/*
 * On each activity-ready event, this wires OneTrust consent handling into that activity and starts
 * the SDK. It attaches a lifecycle observer that holds a ConsentReceiver and an intent filter
 * built from category ids. Next it registers the event listener, and then it starts the SDK with
 * the language of the current locale. OneTrustCallback receives the start result.
 */
package com.jalvivo.bettermeditation.initializers

import action.ActionDispatcher
import android.app.Activity
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import com.jalvivo.bettermeditation.redux.core.state.Category
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import app.lifecycle.ActivityListener
import app.locale2.LocaleProvider
import app.locale3.AndroidLocaleProvider

class OneTrustInitializer(
    val sdk: OTPublishersHeadlessSDK,
    localeProvider: AndroidLocaleProvider,
    val actionDispatcher: ActionDispatcher,
    private val oneTrustEventListener: OTEventListener
) : ActivityListener {
    private val localeProvider: LocaleProvider = localeProvider

    override fun onActivityReady(activity: Activity) {
        val receiver = ConsentReceiver(this)
        val intentFilter = IntentFilter().apply {
            // The filter gets one action per Category id, so it matches an intent whose action
            // equals any category id.
            Category.values()
                .map { it.id }
                .forEach(this::addAction)
        }

        // This smart cast throws ClassCastException for an activity that isn't an
        // AppCompatActivity, and it lets the code below use lifecycle.
        activity as AppCompatActivity

        activity.lifecycle.addObserver(
            OneTrustReceiverObserver(activity, receiver, intentFilter)
        )

        val uxParams = OTUXParams.OTUXParamsBuilder.newInstance()
            .setOTSDKTheme("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR")
            .build()
        val sdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
            .setOTUXParams(uxParams)
            .build()

        sdk.addEventListener(activity, oneTrustEventListener)

        // The language argument is the locale's language code, for example "en" for an English
        // locale.
        sdk.startSDK(
            "cdn.cookielaw.org",
            "YOUR_ONETRUST_APP_ID",
            localeProvider.getCurrentLocale().language,
            sdkParams,
            OneTrustCallback(this, activity)
        )
    }
}
