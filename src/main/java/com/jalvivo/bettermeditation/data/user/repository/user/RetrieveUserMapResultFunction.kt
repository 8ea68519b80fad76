/*
 * Maps a user entity to the domain user with a null account, as the last step of the retrieve
 * fallback.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.model.User
import data.entity.UserEntity

internal class RetrieveUserMapResultFunction(private val impl: UserRepositoryImpl) : (UserEntity) -> User {
    override fun invoke(user: UserEntity): User {
        return impl.userMapper.toUserDomainModel(user, null)
    }
}
