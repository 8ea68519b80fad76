/*
 * Single-field JSON body holding only an email, under the key email.
 */
package com.jalvivo.bettermeditation.rest.models.user.request

import com.google.gson.annotations.SerializedName

data class RecoverPasswordModel(@SerializedName("email") val email: String)
