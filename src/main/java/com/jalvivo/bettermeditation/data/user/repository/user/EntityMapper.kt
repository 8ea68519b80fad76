package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.UserEntity
import io.reactivex.functions.Function as o_2

class EntityMapper(
    val mapper: (Any?) -> UserEntity?
) : o_2<Any?, UserEntity?> {

    /**
     * Returns mapper's result directly, so a null from mapper stays null.
     */
    override fun apply(response: Any): UserEntity? = mapper(response)
}
