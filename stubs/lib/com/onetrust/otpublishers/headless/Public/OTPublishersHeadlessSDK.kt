// Stand-in for OneTrust's consent SDK (com.onetrust.cmp:native-sdk), which no registry serves: only the
// members that this app calls. It reaches no consent server, so every start fails through the callback
// and no consent UI is shown. A saved consent is broadcast as the SDK does: one broadcast a consent group,
// its id as the action and its status (1 given, 0 withdrawn) as OT_CONSENT_STATUS.
package com.onetrust.otpublishers.headless.Public

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class OTPublishersHeadlessSDK(private val context: Context) {
    private val listeners = mutableListOf<OTEventListener>()

    fun addEventListener(activity: Activity, listener: OTEventListener) {
        listeners.add(listener)
    }

    fun startSDK(domain: String, appId: String, language: String, params: OTSdkParams?, callback: OTCallback) {
        callback.onFailure(OTResponse("OneTrust", 0, "No consent server for $domain ($appId, $language)", null))
    }

    fun setupUI(activity: AppCompatActivity, uiType: Int) = Unit

    fun showPreferenceCenterUI(activity: Activity) = Unit

    // There is no consent server to send the interaction to; the app hears the groups' new status.
    fun saveConsent(interactionType: String) {
        val status = when (interactionType) {
            "Banner - Allow All" -> 1
            "Banner - Reject All" -> 0
            else -> return
        }
        for (group in consentGroups) {
            context.sendBroadcast(Intent(group).setPackage(context.packageName).putExtra("OT_CONSENT_STATUS", status))
        }
    }

    private companion object {
        // OneTrust's standard consent groups that a user can withdraw (C0001, strictly necessary, always stays).
        val consentGroups = listOf("C0002", "C0003", "C0004", "C0005")
    }
}
