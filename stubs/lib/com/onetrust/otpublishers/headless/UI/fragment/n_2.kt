// Stand-in for OneTrust's vendor list screen (the consent SDK is not served; its stand-in shows no UI,
// so nothing opens this screen here): the members that the app's click listeners call.
package com.onetrust.otpublishers.headless.UI.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.onetrust.otpublishers.headless.Internal.Event.a_2
import com.onetrust.otpublishers.headless.UI.viewmodel.c_2

class n_2 : DialogFragment() {
    private val viewModel = c_2()
    @JvmField var X: a_2? = null
    /** The vendor filter that the screen opens over itself. */
    @JvmField val m0 = VendorFilter()

    fun D(): c_2 = viewModel

    /** Closes the screen; the code tells why. */
    fun i(code: Int) = dismiss()

    class VendorFilter : DialogFragment() {
        @JvmField var v0: String? = null

        fun v(manager: FragmentManager, tag: String) = show(manager, tag)
    }
}
