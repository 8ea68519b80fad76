/*
 * Reified helpers that fetch a Moshi adapter for T's class to parse or produce JSON text.
 */
package com.jalvivo.bettermeditation.domain.core.utils.json

import com.squareup.moshi.Moshi

//region Moshi

inline fun <reified T> Moshi.fromJson(value: String): T {
    return adapter(T::class.java).fromJson(value) as T
}

inline fun <reified T> Moshi.toJson(value: T): String {
    return adapter(T::class.java).toJson(value)
}

//endregion
