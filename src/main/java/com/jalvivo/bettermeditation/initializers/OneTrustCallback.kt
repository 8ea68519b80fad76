/*
 * Receives the result of starting the OneTrust SDK: on success it asks the initializer's SDK to
 * set up its UI on the activity, and on failure it only logs the response through Timber.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import timber.log.Timber

class OneTrustCallback(
    private val initializer: OneTrustInitializer,
    private val activity: Activity
) : OTCallback {
    override fun onSuccess(response: OTResponse) {
        initializer.sdk.setupUI(activity as AppCompatActivity, 0)
    }

    override fun onFailure(response: OTResponse) {
        Timber.e("Couldn't start OneTrust SDK: $response")
    }
}
