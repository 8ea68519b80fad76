/*
 * Lets one lambda serve as both Predicate and Function. test casts its result to Boolean and apply
 * casts it to List.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.functions.Predicate

class PredicateFunctionAdapter(private val delegate: (Object?)->Any?) : Predicate<Object?>, io.reactivex.functions.Function<Object?, List<*>?> {
    override fun test(t: Object): Boolean {
        return delegate.invoke(t) as Boolean
    }

    override fun apply(t: Object): List<*>? {
        return delegate.invoke(t) as List<*>?
    }
}
