/*
 * Adapts a lambda to an RxJava Function whose result is cast by kind: 0 to UserEntity, 1 to Story,
 * others to TrackingSystemState; null passes, and a mismatch throws ClassCastException.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.redux.core.state.TrackingSystemState
import app.content2.Story
import data.entity.UserEntity
import io.reactivex.functions.Function

class MultiEntityMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?> {
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as UserEntity?

        1 -> function(chatEntity) as Story?

        else -> function(chatEntity) as TrackingSystemState?
    }
}
