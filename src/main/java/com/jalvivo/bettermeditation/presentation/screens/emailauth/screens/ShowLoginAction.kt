/*
 * Navigation directions for the show-login action, packing source, auth type and email into a new
 * Bundle each time arguments is read. Source and type are each stored through whichever interface
 * their declared class implements, with Parcelable tried before Serializable. Equal instances
 * compare equal as a data class, while toString uses the ActionShowLogin name.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import java.io.Serializable

data class ShowLoginAction(
    val source: EmailAuthSource,
    val type: EmailAuthType, 
    val email: String
) : NavDirections {
    /**
     * The action id is fixed; only the argument Bundle differs between instances.
     */
    override val actionId: Int = R.id.action_show_login

    override val arguments: Bundle
        get() {
            val result = Bundle()
            when {
                // The test is on the declared class, not the instance, so the same branch is taken
                // on every read; if neither interface applies, reading arguments throws
                // UnsupportedOperationException.
                Parcelable::class.java.isAssignableFrom(EmailAuthSource::class.java) -> {
                    result.putParcelable("source", source as Parcelable)
                }
                // Kotlin enum classes implement Serializable, so an enum source is stored here.
                Serializable::class.java.isAssignableFrom(EmailAuthSource::class.java) -> {
                    result.putSerializable("source", source)
                }
                else -> throw UnsupportedOperationException(EmailAuthSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            when {
                // Same selection as for source, stored under the key "type".
                Parcelable::class.java.isAssignableFrom(EmailAuthType::class.java) -> {
                    result.putParcelable("type", type as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(EmailAuthType::class.java) -> {
                    result.putSerializable("type", type)
                }
                else -> throw UnsupportedOperationException(EmailAuthType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Email goes in as a plain string under "email", empty or not.
            result.putString("email", email)
            return result
        }

    override fun toString(): String = "ActionShowLogin(source=$source, type=$type, email=$email)"
}
