/*
 * Pairs the user entity held from construction with an account entity read later, producing the
 * domain user for the save path.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.model.User
import data.entity.UserAccountEntity
import data.entity.UserEntity

internal class SaveUserAccountFunction(
    private val impl: UserRepositoryImpl,
    private val user: UserEntity
) : (UserAccountEntity) -> User {
    override fun invoke(userAccount: UserAccountEntity): User {
        return impl.userMapper.toUserDomainModel(user, userAccount)
    }
}
