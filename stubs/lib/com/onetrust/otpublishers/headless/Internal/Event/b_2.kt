// Stand-in for a OneTrust UI event (the consent SDK is not served; see Public/OTPublishersHeadlessSDK):
// its type and the fields that the app's click listeners fill before handing it to a UI listener.
package com.onetrust.otpublishers.headless.Internal.Event

class b_2(@JvmField val type: Int) {
    @JvmField var b: String? = null
    @JvmField var c: Int = 0
    @JvmField var d: String? = null
}
