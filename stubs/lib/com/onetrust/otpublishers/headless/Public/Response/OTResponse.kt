// Stand-in for OneTrust's start response (see OTPublishersHeadlessSDK).
package com.onetrust.otpublishers.headless.Public.Response

data class OTResponse(val responseType: String, val responseCode: Int, val responseMessage: String, val responseData: String?)
