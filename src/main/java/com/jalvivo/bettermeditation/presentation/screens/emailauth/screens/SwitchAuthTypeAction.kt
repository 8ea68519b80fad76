/*
 * Navigation directions for switching between email auth types, carrying source, type and email in
 * a Bundle rebuilt on every read of arguments. Source and type each go in under their own key, as
 * a Parcelable when their declared class implements it, otherwise as a Serializable. A class with
 * neither makes the getter throw instead of returning a partial Bundle.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import java.io.Serializable

data class SwitchAuthTypeAction(
    val source: EmailAuthSource,
    val type: EmailAuthType,
    val email: String
) : NavDirections {
    /**
     * Only this action id separates these directions from ShowLoginAction; the argument keys are
     * the same.
     */
    override val actionId: Int = R.id.action_switch_auth_type

    override val arguments: Bundle
        get() {
            val result = Bundle()
            when {
                // Checked against the declared class, so the outcome is the same for every
                // instance and read.
                Parcelable::class.java.isAssignableFrom(EmailAuthSource::class.java) -> {
                    result.putParcelable("source", source as Parcelable)
                }
                // An enum type lands here, since Kotlin enums are Serializable.
                Serializable::class.java.isAssignableFrom(EmailAuthSource::class.java) -> {
                    result.putSerializable("source", source)
                }
                else -> throw UnsupportedOperationException(EmailAuthSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            when {
                // Type follows the same Parcelable-then-Serializable order, under the key "type".
                Parcelable::class.java.isAssignableFrom(EmailAuthType::class.java) -> {
                    result.putParcelable("type", type as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(EmailAuthType::class.java) -> {
                    result.putSerializable("type", type)
                }
                else -> throw UnsupportedOperationException(EmailAuthType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("email", email)
            return result
        }

    /**
     * Overrides the data class default so the text reads ActionSwitchAuthType instead of the class
     * name.
     */
    override fun toString(): String = "ActionSwitchAuthType(source=$source, type=$type, email=$email)"
}
