package com.jalvivo.bettermeditation.rest.models.remoteconfigs

import fk.b_2

/**
 * Both fields are non-null Strings, so any typed value stays textual here.
 */
data class AbConfigModel(
    @b_2("key") val key: String,
    @b_2("value") val value: String
)
