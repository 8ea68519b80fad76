package com.jalvivo.bettermeditation.rest.models.user

import fk.b_2

/**
 * Because the name starts with "is", the JVM getter is isConfirmed(), not getIsConfirmed().
 */
data class EmailAccountModel(
    @b_2("email") val email: String,
    @b_2("confirmed") val isConfirmed: Boolean
)
