// Stand-in for OneTrust's UI helper (the consent SDK is not served): hands an event to the fragment's
// UI listener, when one is set.
package com.onetrust.otpublishers.headless.UI.Helper

import com.onetrust.otpublishers.headless.Internal.Event.a_2
import com.onetrust.otpublishers.headless.Internal.Event.b_2

object g_2 {
    @JvmStatic
    fun s(event: b_2, listener: a_2?) {
        listener?.a(event)
    }
}
