package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.google.android.exoplayer2.l2_2
import com.google.android.exoplayer2.n2_2
import com.google.android.exoplayer2.s0_2
import io.reactivex.functions.BiFunction as c_2

// The target is a combiner function when used as a BiFunction and a playback snapshot when used as a listener event.
class CombiningFunction(@JvmField val target: Any) : c_2<Any?, Any?, SubscriptionState>, xj.r_2.a_2<Any?> {

    /**
     * Casting fails with ClassCastException unless target is an l2_2 and the argument is an
     * n2_2.c_2.
     */
    override fun invoke(p1: Any?) {
        val playbackInfo = target as l2_2
        val listener = p1 as n2_2.c_2
        // Static field read; the value is unused.
        s0_2.k0
        listener.f0(playbackInfo.n)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): SubscriptionState {
        // Only the two-argument function type is checked at runtime because parameter types are
        // erased. A wrong result type fails when the result is returned.
        val combiner = target as (Any?, Any?) -> SubscriptionState
        return combiner(t1, t2)
    }
}
