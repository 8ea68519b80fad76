/*
 * Maps a stored user entity to the domain user, paired with the account entity held from
 * construction, for use as a reactive map step.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.model.User
import data.entity.UserAccountEntity
import data.entity.UserEntity

internal class RetrieveUserMapFunction(
    private val impl: UserRepositoryImpl,
    private val userAccount: UserAccountEntity
) : (UserEntity) -> User {
    override fun invoke(user: UserEntity): User {
        return impl.userMapper.toUserDomainModel(user, userAccount)
    }
}
