// Stand-in for OneTrust's helper that reads a UI view model's current value (the consent SDK is not served).
package com.onetrust.otpublishers.headless.Internal.Helper

import androidx.lifecycle.LiveData

object w_2 {
    @JvmStatic
    fun <T> b(data: LiveData<T>): T = checkNotNull(data.value)
}
