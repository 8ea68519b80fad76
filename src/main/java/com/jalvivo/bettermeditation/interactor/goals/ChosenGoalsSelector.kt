/*
 * Exposes the user's chosen goal ids as a function of User.
 */
package com.jalvivo.bettermeditation.interactor.goals

import app.user.model.User

object ChosenGoalsSelector : (User) -> List<Int> {
    override fun invoke(user: User): List<Int> = user.chosenGoals
}
