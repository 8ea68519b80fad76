package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.internal.operators.flowable.FlowableDebounceTimed
import io.reactivex.internal.operators.flowable.FlowableFlatMap
import io.reactivex.internal.operators.flowable.FlowableObserveOn
import io.reactivex.internal.operators.flowable.FlowableThrottleFirstTimed
import app.provider2.TopicsProvider
import java.util.concurrent.TimeUnit

/**
 * Emits the first item of a burst at once and the last one after debounceMillis of quiet. A lone
 * item goes out twice: immediately, then again 500 ms later.
 */
class ThrottleDebounceTransformer<T> constructor(
    private val debounceMillis: Long = 500L,
    private val timerScheduler: tq.x_2 = TopicsProvider.instance.tertiary,
    private val observerScheduler: tq.x_2 = TopicsProvider.secondary
) : tq.k_2<T, T> {

    @Suppress("UNCHECKED_CAST")
    override fun a(upstream: tq.g_2<T>): FlowableObserveOn<T> {
        val unit = TimeUnit.MILLISECONDS
        val throttled = FlowableThrottleFirstTimed(upstream, debounceMillis, unit, timerScheduler)
        val debounced = FlowableDebounceTimed(upstream, debounceMillis, unit, timerScheduler)
        // The first item of a burst goes out at once, the last one once the burst has settled
        val sources = tq.g_2.d<sv.b_2<T>>(throttled, debounced)
        val bufferSize = tq.g_2.a_7
        // maxConcurrency is 2, one for the throttled source and one for the debounced source.
        io.reactivex.internal.functions.a_2.c(2, "maxConcurrency")
        io.reactivex.internal.functions.a_2.c(bufferSize, "bufferSize")
        val merged = (if (sources is zq.g_2<*>) {
            val value = sources.call()
            if (value == null) {
                io.reactivex.internal.operators.flowable.k_2.b
            } else {
                io.reactivex.internal.operators.flowable.z_2.a_2(value)
            }
        } else {
            FlowableFlatMap<sv.b_2<T>, T>(sources, bufferSize)
        }) as tq.g_2<T>
        // Timing runs on timerScheduler, while items are delivered on observerScheduler.
        return io.reactivex.internal.operators.flowable.g_2(merged).g(observerScheduler)
    }
}
