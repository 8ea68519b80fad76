/*
 * Converts a server user model into a user entity, copying the id, onboarding flag and chosen
 * goals while leaving main and additional goals empty.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.UserModel
import data.entity.UserEntity

private class FetchUserMapper(
    private val repository: UserRepositoryImpl
) : Function1<UserModel, UserEntity> {
    // A user fetched from the server is stored as already synced.
    override fun invoke(it: UserModel): UserEntity {
        // synced is not a constructor argument here, so copy overrides whatever default the
        // constructor gives it.
        return UserEntity(
            userId = it.userProperties.id,
            isOnboardingPassed = it.userProperties.onboardingPassed,
            chosenGoals = it.userProperties.goals,
            mainGoals = emptyList(),
            additionalGoal = emptyList()
        ).copy(synced = true)
    }
}
