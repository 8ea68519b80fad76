/*
 * A Runnable whose field a picks the action. With 0 it delivers the message held in c to its
 * target. With any other value it passes b and c to i_2.c.
 */
package com.google.android.exoplayer2

import config.ConfigUpdate
import playerutil.Logger

class y0_2(@JvmField val b: Any, @JvmField val a: Int, @JvmField val c: Any) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val message = c as o2_2
                try {
                    // The empty synchronized block only takes and releases the message's monitor
                    // before delivery.
                    synchronized(message) {}
                    // Delivers the message to its target and always marks it as processed.
                    try {
                        message.a.r(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            else -> kotlinx.coroutines.channels.i_2.c(
                b as kotlinx.coroutines.channels.l_2,
                c as ConfigUpdate,
            )
        }
    }
}
