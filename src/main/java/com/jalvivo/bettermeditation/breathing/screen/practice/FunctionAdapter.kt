/*
 * Wraps a Kotlin function as an RxJava Function, casting the result to BreathingViewState when
 * kind is 0 and to EmailAuthState for any other kind.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import app.breathing.BreathingViewState
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import io.reactivex.functions.Function as ValueMapper

class FunctionAdapter(val mapper: (Any?) -> Any?, val kind: Int) : ValueMapper<Any?, Any?> {
    override fun apply(action: Any): Any? {
        return when(kind){
            0 -> mapper(action) as BreathingViewState?
            else -> mapper(action) as EmailAuthState?
        }
    }
}
