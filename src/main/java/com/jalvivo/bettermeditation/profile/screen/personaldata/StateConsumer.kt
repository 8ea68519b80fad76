/*
 * Adapts a Kotlin function to an RxJava Consumer and discards its return value.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata

import io.reactivex.functions.Consumer

class StateConsumer(val function: Function1<Any?, Any?>) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
