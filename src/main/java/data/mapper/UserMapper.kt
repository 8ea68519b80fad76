/*
 * Builds User domain objects from stored user and account entities, and produces UserEntity values
 * to save by merging a save request into a stored entity or rebuilding one from fetched user
 * properties. A missing account entity means a guest account, and stored main and additional goals
 * are never overwritten once non-empty.
 */
package data.mapper

import app.request.SaveUserRequest
import app.user.UserPropertiesModel
import app.user.model.Account
import app.user.model.User
import com.jalvivo.bettermeditation.data.user.entity.user.AccountType
import data.entity.UserAccountEntity
import data.entity.UserEntity

object UserMapper {

    fun toUserDomainModel(
        userEntity: UserEntity,
        accountEntity: UserAccountEntity?
    ): User {
        val account = if (accountEntity != null) {
            when (accountEntity.accountType) {
                AccountType.EMAIL -> Account.EmailAccount(
                    requireNotNull(accountEntity.email),
                    requireNotNull(accountEntity.isConfirmed)
                )
            }
        } else {
            Account.GuestAccount
        }
        return User(
            userEntity.userId,
            userEntity.isOnboardingPassed,
            userEntity.chosenGoals,
            userEntity.mainGoals,
            userEntity.additionalGoal,
            account
        )
    }

    fun mergeUserEntity(
        request: SaveUserRequest,
        userEntity: UserEntity?
    ): UserEntity {
        return if (userEntity != null) {
            // Example: stored mainGoals non-empty and additionalGoal empty keeps mainGoals and
            // copies the request's additionalGoal; the onboarding flag and chosen goals always
            // come from the request.
            if (userEntity.mainGoals.isEmpty() || userEntity.additionalGoal.isEmpty()) {
                userEntity.copy(
                    isOnboardingPassed = request.isOnboardingPassed,
                    chosenGoals = request.chosenGoalsIds,
                    mainGoals = userEntity.mainGoals.ifEmpty { request.mainGoals },
                    additionalGoal = userEntity.additionalGoal.ifEmpty { request.additionalGoal },
                )
            } else {
                userEntity.copy(
                    isOnboardingPassed = request.isOnboardingPassed,
                    chosenGoals = request.chosenGoalsIds,
                )
            }
        } else {
            UserEntity(
                isOnboardingPassed = request.isOnboardingPassed,
                chosenGoals = request.chosenGoalsIds,
                mainGoals = request.mainGoals,
                additionalGoal = request.additionalGoal
            )
        }
    }

    fun fromUserProperties(
        userProperties: UserPropertiesModel,
        userEntity: UserEntity?
    ): UserEntity {
        // Takes id, onboarding flag and goals from the properties but keeps main and additional
        // goals from the stored entity, empty when there is none.
        return UserEntity(
            userId = userProperties.id,
            isOnboardingPassed = userProperties.onboardingPassed,
            chosenGoals = userProperties.goals,
            mainGoals = userEntity?.mainGoals.orEmpty(),
            additionalGoal = userEntity?.additionalGoal.orEmpty()
        )
    }
}
