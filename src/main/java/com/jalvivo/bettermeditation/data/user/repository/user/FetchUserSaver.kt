/*
 * Writes a fetched user entity through the user DAO's replaceUser and returns nothing.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.UserEntity

private class FetchUserSaver(
    private val repository: UserRepositoryImpl,
) : Function1<UserEntity, Unit> {
    override fun invoke(userEntity: UserEntity) {
        repository.affirmationState.userDao.replaceUser(userEntity)
    }
}
