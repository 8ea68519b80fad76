/*
 * Builds a stream that ticks once per second and delivers its items through
 * TopicsProvider.getSecondary().
 */
package com.jalvivo.bettermeditation.appcore.utils.player

import java.util.concurrent.TimeUnit
import reactive.ActionStream
import app.provider2.TopicsProvider

object PeriodicTicker {

    fun createTicker(): ActionStream<Long> {
        return ActionStream.interval(1, TimeUnit.SECONDS)
            .observeOn(TopicsProvider.getSecondary())
    }
}
