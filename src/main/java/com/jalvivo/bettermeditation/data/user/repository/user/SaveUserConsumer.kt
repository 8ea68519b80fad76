/*
 * Writes the given user entity through the shared DAO and returns nothing, so it suits side-effect
 * steps.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.UserEntity

internal class SaveUserConsumer(private val impl: UserRepositoryImpl) : (UserEntity) -> Unit {
    override fun invoke(user: UserEntity) {
        impl.affirmationState.dao.insertUser(user)
    }
}
