/*
 * Adapts a Kotlin lambda to RxJava's Consumer, forwarding each accepted item unchanged.
 */
package com.jalvivo.bettermeditation.repository.purchases

import io.reactivex.functions.Consumer as g_2

class ConsumerAdapter2(@JvmField val action: (Any?) -> Unit) : g_2<Any?> {
    override fun accept(t: Any?) {
        action(t)
    }
}
