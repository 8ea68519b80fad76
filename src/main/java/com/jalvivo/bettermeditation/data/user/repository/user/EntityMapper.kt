/*
 * Adapts a lambda to an RxJava Function, passing each response straight through and returning its
 * UserEntity or null.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.UserEntity
import io.reactivex.functions.Function

class EntityMapper(
    val mapper: (Any?) -> UserEntity?
) : Function<Any?, UserEntity?> {

    override fun apply(response: Any): UserEntity? = mapper(response)
}
