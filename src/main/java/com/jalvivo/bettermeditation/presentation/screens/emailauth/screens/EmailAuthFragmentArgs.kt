/*
 * Reads the e-mail screen's arguments out of a navigation Bundle, filling missing enum entries
 * with the same defaults the constructor declares.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType

/**
 * The e-mail screen's arguments, under the keys that SwitchAuthTypeAction and ShowLoginAction write
 * ("type", "source", "email") and that the log-in deep link fills (enum names as strings).
 */
data class EmailAuthFragmentArgs(
    val authType: EmailAuthType = EmailAuthType.REGISTRATION,
    val authSource: EmailAuthSource = EmailAuthSource.ONBOARDING,
    val email: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailAuthFragmentArgs {
            // The class loader is set before reading so that values stored as the app's own types
            // can be read back.
            bundle.classLoader = EmailAuthFragmentArgs::class.java.classLoader
            // An enum argument can arrive as its name, as from the deep link, or as the enum value
            // itself. A String is matched by name, so "REGISTRATION" gives
            // EmailAuthType.REGISTRATION, and a name or value that matches no constant makes first
            // throw NoSuchElementException.
            fun <E : Enum<E>> read(key: String, values: Array<E>, default: E): E =
                when (val value = bundle.get(key)) {
                    is String -> values.first { it.name == value }
                    null -> default
                    else -> values.first { it == value }
                }
            return EmailAuthFragmentArgs(
                read("type", EmailAuthType.values(), EmailAuthType.REGISTRATION),
                read("source", EmailAuthSource.values(), EmailAuthSource.ONBOARDING),
                bundle.getString("email")
            )
        }
    }
}
