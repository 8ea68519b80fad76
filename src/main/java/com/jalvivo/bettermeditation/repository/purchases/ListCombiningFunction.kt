package com.jalvivo.bettermeditation.repository.purchases

import com.google.android.exoplayer2.l2_2
import com.google.android.exoplayer2.n2_2
import com.google.android.exoplayer2.s0_2
import io.reactivex.functions.BiFunction as c_2

// The target is a combiner function when used as a BiFunction and a playback snapshot when used as a listener event.
class ListCombiningFunction(@JvmField val target: Any) : c_2<Any?, Any?, List<Any?>>, xj.r_2.a_2<Any?> {

    /**
     * Casting fails unless target is an l2_2 and the argument is an n2_2.c_2.
     */
    override fun invoke(p1: Any?) {
        val playbackInfo = target as l2_2
        val listener = p1 as n2_2.c_2
        // Static field read; the value is unused.
        s0_2.k0
        // The same g value goes to A first and then to E.
        listener.A(playbackInfo.g)
        listener.E(playbackInfo.g)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): List<Any?> {
        // Only the two-argument function type is checked here because list element types are
        // erased.
        val combiner = target as (Any?, Any?) -> List<Any?>
        return combiner(t1, t2)
    }
}
