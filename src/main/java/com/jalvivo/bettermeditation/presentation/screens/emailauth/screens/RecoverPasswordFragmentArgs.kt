package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/** The recovery screen's argument: the e-mail that ShowForgotPasswordAction hands on under "email". */
data class RecoverPasswordFragmentArgs(val email: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoverPasswordFragmentArgs {
            bundle.classLoader = RecoverPasswordFragmentArgs::class.java.classLoader
            return RecoverPasswordFragmentArgs(bundle.getString("email"))
        }
    }
}
