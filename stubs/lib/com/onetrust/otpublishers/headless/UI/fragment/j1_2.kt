// Stand-in for one of OneTrust's consent screens (the consent SDK is not served; its stand-in shows no UI,
// so nothing opens this screen here): the members that the app's click listeners call.
package com.onetrust.otpublishers.headless.UI.fragment

import androidx.fragment.app.DialogFragment

class j1_2 : DialogFragment() {
    /** The vendor list that this screen opened, if any. */
    @JvmField var p0: n_2? = null

    /** Closes the screen. */
    fun o() = dismiss()
}
