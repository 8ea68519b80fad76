package com.jalvivo.bettermeditation.rest.models.user

import fk.b_2

/**
 * The account kind is a free-form String rather than a closed set of values.
 */
data class AccountModel(
    @b_2("type") val type: String
)
