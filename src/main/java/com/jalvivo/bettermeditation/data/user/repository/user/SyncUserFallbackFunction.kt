/*
 * Builds the domain user after a sync from the given entity and the account stored in the DAO, if
 * there is one.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.model.User
import data.entity.UserEntity
import io.reactivex.Single
import io.reactivex.SingleSource

internal class SyncUserFallbackFunction(private val impl: UserRepositoryImpl) : (UserEntity) -> SingleSource<out User> {
    override fun invoke(user: UserEntity): SingleSource<out User> {
        return impl.affirmationState.dao
            .getUser()
            .map(SyncUserAccountFunction(impl, user))
            .switchIfEmpty(Single.just(impl.userMapper.toUserDomainModel(user, null)))
    }
}
