// Stand-in for the listener that OneTrust's UI fragments hand their events to (see b_2).
package com.onetrust.otpublishers.headless.Internal.Event

fun interface a_2 {
    fun a(event: b_2)
}
