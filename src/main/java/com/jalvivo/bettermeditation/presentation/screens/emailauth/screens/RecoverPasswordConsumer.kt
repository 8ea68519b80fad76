/*
 * Lets a one-argument Kotlin function serve as an RxJava Consumer, invoking it per value.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import io.reactivex.functions.Consumer

class RecoverPasswordConsumer(val function: Function1<Any?, *>) : Consumer<Any?> {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
