package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Scheduler
import io.reactivex.internal.operators.flowable.FlowableDebounceTimed
import io.reactivex.internal.operators.flowable.FlowableThrottleFirstTimed
import org.reactivestreams.Publisher
import app.provider2.TopicsProvider
import java.util.concurrent.TimeUnit

/**
 * Emits the first item of a burst at once and the last one after debounceMillis of quiet. A lone
 * item goes out twice: immediately, then again 500 ms later.
 */
class ThrottleDebounceTransformer<T> constructor(
    private val debounceMillis: Long = 500L,
    private val timerScheduler: Scheduler = TopicsProvider.instance.getTertiary(),
    private val observerScheduler: Scheduler = TopicsProvider.getSecondary()
) : FlowableTransformer<T, T> {

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        val unit = TimeUnit.MILLISECONDS
        val throttled = FlowableThrottleFirstTimed(upstream, debounceMillis, unit, timerScheduler)
        val debounced = FlowableDebounceTimed(upstream, debounceMillis, unit, timerScheduler)
        // The first item of a burst goes out at once, the last one once the burst has settled.
        // maxConcurrency is 2, one for the throttled source and one for the debounced source.
        val merged = Flowable.merge(throttled, debounced)
        // Timing runs on timerScheduler, while items are delivered on observerScheduler.
        return merged.observeOn(observerScheduler)
    }
}
