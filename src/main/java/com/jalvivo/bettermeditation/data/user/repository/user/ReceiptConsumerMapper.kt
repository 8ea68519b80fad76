/*
 * Adapts a lambda to both an RxJava Function and Consumer; accept runs it and drops the result
 * whatever the kind.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.UserEntity
import home.ContentState
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ReceiptConsumerMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?>, Consumer<Any?> {
    override fun accept(it: Any?) {
        when (kind) {
            0 -> function(it)
            else -> function(it)
        }
    }
    override fun apply(chatEntity: Any): Any? = when (kind) {

        // Kind 0 casts to UserEntity and any other kind to ContentState; null passes either cast,
        // and a mismatch throws ClassCastException.
        0 -> function(chatEntity) as UserEntity?

        else -> function(chatEntity) as ContentState?
    }
}
