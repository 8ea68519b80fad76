// Stand-in for OneTrust's consent SDK (com.onetrust.cmp:native-sdk), which no registry serves: only the
// members that this app calls. It reaches no consent server, so every start fails through the callback
// and no consent UI is shown.
package com.onetrust.otpublishers.headless.Public

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class OTPublishersHeadlessSDK(context: Context) {
    private val listeners = mutableListOf<OTEventListener>()

    fun addEventListener(activity: Activity, listener: OTEventListener) {
        listeners.add(listener)
    }

    fun startSDK(domain: String, appId: String, language: String, params: OTSdkParams?, callback: OTCallback) {
        callback.onFailure(OTResponse("OneTrust", 0, "No consent server for $domain ($appId, $language)", null))
    }

    fun setupUI(activity: AppCompatActivity, uiType: Int) = Unit

    fun showPreferenceCenterUI(activity: Activity) = Unit

    // There is no consent server to send the interaction to.
    fun saveConsent(interactionType: String) = Unit
}
