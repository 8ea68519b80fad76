package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.google.android.exoplayer2.l2_2
import com.google.android.exoplayer2.n2_2
import com.google.android.exoplayer2.s0_2
import io.reactivex.functions.BiFunction as c_2

// The target is a combiner function, a playback snapshot or a config holder, depending on the interface used.
class CombiningFlatMap(@JvmField val target: Any) : c_2<Any?, Any?, SubscriptionState>, xj.r_2.a_2<Any?>,
    el.g_2<Any?, Any?> {

    /**
     * Casting fails unless target is an l2_2 and the argument is an n2_2.c_2. Only f is passed to
     * c0.
     */
    override fun invoke(p1: Any?) {
        val playbackInfo = target as l2_2
        val listener = p1 as n2_2.c_2
        // Static field read; the value is unused.
        s0_2.k0
        listener.c0(playbackInfo.f)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): SubscriptionState {
        // Only the two-argument function type is checked here because parameter types are erased.
        val combiner = target as (Any?, Any?) -> SubscriptionState
        return combiner(t1, t2)
    }

    /**
     * p1 is ignored, so the result depends only on the holder.
     */
    override fun b(p1: Any?): el.h_2<Any?> {
        val holder = target as dp.f_2
        // Both b() calls run before the tasks are combined, so both exist whatever the outcome of
        // the other.
        val firstTask: el.h_2<ep.e_2> = holder.c.b()
        val secondTask: el.h_2<ep.e_2> = holder.d.b()
        val allTasks = el.k_2.g(firstTask, secondTask)
        // The continuation receives both task handles alongside the holder.
        val continuation = dp.e_2(holder, firstTask, secondTask)
        return allTasks.h(holder.b, continuation)
    }
}
