/*
 * Holds one object a that each interface method casts to the type it needs. invoke passes
 * player.i.d to the listener's D. onItemClick forwards vendorState only when vendorMode matches.
 */
package com.google.android.exoplayer2

import com.onetrust.otpublishers.headless.Internal.Helper.w_2
import com.onetrust.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.onetrust.otpublishers.headless.UI.viewmodel.c_2
import playerutil.ZipOperator

class r0_2(@JvmField val a: Any) :
    ZipOperator.ZipFunction,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2,
    OTVendorUtils.ItemListener {
    override fun invoke(listener: Any) {
        // If a has the wrong type, the cast throws ClassCastException, so a must match the method
        // that is called.
        val player = a as l2_2
        (listener as n2_2.c_2).D(player.i.d)
    }

    override fun onItemClick(vendorMode: String, vendorState: Boolean) {
        val viewModel = a as c_2
        if (w_2.b(viewModel.h) == vendorMode) {
            viewModel.i.j(vendorState)
        }
    }
}
