/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each value straight through.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

class FunctionConsumer(private val function: (Any?) -> Unit) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
