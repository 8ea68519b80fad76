/*
 * Combines account rows and a user entity into one domain User; only the first account is used,
 * and an empty list passes null to UserMapper.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.model.User
import data.entity.UserAccountEntity
import data.entity.UserEntity
import data.mapper.UserMapper

private class ObserveUserCombiner(
    private val repository: UserRepositoryImpl
) : Function2<List<UserAccountEntity>, UserEntity, User> {
    override fun invoke(userAccounts: List<UserAccountEntity>, user: UserEntity): User {
        return userAccounts.firstOrNull().let {
            UserMapper.toUserDomainModel(user, it)
        }
    }
}
