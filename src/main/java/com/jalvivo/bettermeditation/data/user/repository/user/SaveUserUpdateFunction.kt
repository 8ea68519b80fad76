/*
 * Merges the save request into the current user entity, then clears chosen goals on the merged
 * copy, so the returned entity always has null goals.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.UserEntity
import app.request.SaveUserRequest

internal class SaveUserUpdateFunction(private val impl: UserRepositoryImpl, private val request: SaveUserRequest) : (UserEntity) -> UserEntity {
    override fun invoke(user: UserEntity): UserEntity {
        return impl.userMapper.mergeUserEntity(request, user).copy(chosenGoals = null)
    }
}
