/*
 * Navigation directions to the manage-personal-data destination, carrying one boolean argument
 * that defaults to true when no value is given.
 */
package com.jalvivo.bettermeditation.profile.screen.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R

data class ManagePersonalDataAction @JvmOverloads constructor(
    val isAnonymous: Boolean = true
) : NavDirections {

    override val actionId: Int = R.id.action_manage_personal_data

    /**
     * Builds a new Bundle on every read under the key "isAnonymous", so the destination must read
     * that exact key.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putBoolean("isAnonymous", isAnonymous)
    }

    override fun toString(): String = "ActionManagePersonalData(isAnonymous=$isAnonymous)"
}
