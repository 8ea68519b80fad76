/*
 * Holds the agreement state, user load status and business properties status, and derives the user
 * and business flags from them. With the default PropertiesLoading, both business flags are false.
 */
package com.jalvivo.bettermeditation.redux.core.state

import app.user.model.User
import com.jalvivo.bettermeditation.domain.user.model.business.BusinessUserStatus
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState

data class UserState(
    val agreementState: AgreementState = AgreementState.NotAccepted,
    val userStatus: UserStatus = UserStatus.Initial,
    val businessUserPropertiesStatus: PropertiesState = PropertiesState.PropertiesLoading,
) {
    /**
     * Recomputed on each read; it is only non-null while userStatus is Loaded.
     */
    val user: User?
        get() = with(userStatus) { if (this is UserStatus.Loaded) this.user else null }

    init {
        // These results are not used.
        if (businessUserPropertiesStatus is PropertiesState.PropertiesLoaded) {
            val isChecking =
                businessUserPropertiesStatus.properties.status == BusinessUserStatus.ACTIVE
            val isUninstalling =
                businessUserPropertiesStatus.properties.status == BusinessUserStatus.DEACTIVATED
        }
    }

    /**
     * True only once the properties have loaded, whatever their status is.
     */
    val hasBusinessUserProperties = with(businessUserPropertiesStatus) {
        this is PropertiesState.PropertiesLoaded
    }

    /**
     * Needs both loaded properties and the EXCEEDED status; any other status gives false.
     */
    val isBusinessUserExceeded =
        with(businessUserPropertiesStatus) {
            this is PropertiesState.PropertiesLoaded
                    && this.properties.status == BusinessUserStatus.EXCEEDED
        }
}
