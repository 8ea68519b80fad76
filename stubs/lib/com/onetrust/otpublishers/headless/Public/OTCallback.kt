// Stand-in for OneTrust's start callback (see OTPublishersHeadlessSDK).
package com.onetrust.otpublishers.headless.Public

import com.onetrust.otpublishers.headless.Public.Response.OTResponse

interface OTCallback {
    fun onSuccess(response: OTResponse)

    fun onFailure(response: OTResponse)
}
