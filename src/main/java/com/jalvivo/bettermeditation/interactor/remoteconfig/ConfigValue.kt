/*
 * Base type pairing a fixed config key string with a typed value.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

abstract class ConfigValue<T>(
    val key: String,
    open val value: T
)
