/*
 * Pushes a user entity to the server only when it is not marked synced; a synced entity passes
 * through unchanged. After a push, the reply is mapped together with the original entity and then
 * given to an update step before it is emitted.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import api.model.UpdateUserPropertiesRequest
import data.entity.UserEntity
import io.reactivex.Single
import io.reactivex.SingleSource

internal class SyncUserFunction(private val impl: UserRepositoryImpl) : (UserEntity) -> SingleSource<out UserEntity> {
    override fun invoke(user: UserEntity): SingleSource<out UserEntity> {
        return if (!user.synced) {
            // Mapping with a null account gives the domain view of the onboarding flag and goals
            // that the request needs.
            val userInfo = impl.userMapper.toUserDomainModel(user, null)
            // An empty goal list is sent as a single -1
            impl.restHolder.restApi
                .updateUser(UpdateUserPropertiesRequest(userInfo.isOnboardingPassed, userInfo.chosenGoals.takeIf { it.isNotEmpty() } ?: listOf(-1)))
                .map(UpdateUserFunction(impl, user))
                .doOnSuccess(UpdateUserFallbackFunction(impl))

        } else Single.just(user)
    }
}
