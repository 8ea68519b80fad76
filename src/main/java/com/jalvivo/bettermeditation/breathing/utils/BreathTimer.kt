/*
 * Emits a one-second tick stream that keeps its phase when it is stopped and requested again. Each
 * tick records its time; when a subscription ends, the milliseconds left until the next tick are
 * saved. The next getTimer call uses up that delay, waiting that long before resuming the
 * interval.
 */
package com.jalvivo.bettermeditation.breathing.utils

import io.reactivex.Flowable
import app.time2.TimeProvider
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class BreathTimer(private val timeProvider: TimeProvider) {
    private val remainingDelay = AtomicLong(0L)
    private val lastTickTime = AtomicLong(0L)

    private val _timerFlowable = Flowable.interval(1, TimeUnit.SECONDS)
        .doOnNext { lastTickTime.set(timeProvider.getNowMillis()) }

    fun getTimer(): Flowable<Long> {
        val delay = remainingDelay.get()
        lastTickTime.set(timeProvider.getNowMillis())
        remainingDelay.set(0)

        var result: Flowable<Long> = _timerFlowable

        // Example: stopped 300 ms after a tick leaves 700 ms, so the timer emits 0 at 700 ms, then
        // the interval counts from 0 every second.
        if (delay != 0L) {
            result = Flowable.concat(
                Flowable.timer(delay, TimeUnit.MILLISECONDS)
                    .doOnNext { lastTickTime.set(timeProvider.getNowMillis()) },
                result,
            )
        }

        return result
            .doFinally {
                // Keep the time left until the next tick so a restarted timer stays in phase.
                remainingDelay.set(
                    1000L - (timeProvider.getNowMillis() - lastTickTime.get()),
                )
            }
    }
}
