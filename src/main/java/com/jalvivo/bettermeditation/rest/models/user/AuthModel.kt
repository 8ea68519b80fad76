package com.jalvivo.bettermeditation.rest.models.user

import fk.b_2

/**
 * Both tokens travel together, and data class equality compares all four fields.
 */
data class AuthModel(
    @b_2("access_token") val accessToken: String,
    @b_2("expires_in") val expiresIn: Long,
    @b_2("token_type") val tokenType: String,
    @b_2("refresh_token") val refreshToken: String
)
