// Stand-in for the view model of OneTrust's vendor list (the consent SDK is not served): the SDK it
// saves consent through and the vendor mode shown.
package com.onetrust.otpublishers.headless.UI.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

class c_2 : ViewModel() {
    @JvmField var e: OTPublishersHeadlessSDK? = null
    @JvmField val h = MutableLiveData<String>()
}
