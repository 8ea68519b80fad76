package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.ConfigFlags
import com.jalvivo.bettermeditation.interactor.remoteconfig.ConfigValues
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.single.h_2

interface RemoteConfigSource {
    val configValues: ConfigValues
    fun getString(): h_2<*>
    fun getLong(): h_2<*>
    fun getDouble(): h_2<*>
    fun getBoolean(): h_2<*>
    /**
     * Returns ConfigFlags directly, unlike the h_2-typed members around it.
     */
    fun getFlags(): ConfigFlags
    val announcements: h_2<*>
    val subtaskMap: h_2<*>
    val imaTopics: h_2<*>
    val purchaseValues: h_2<*>
    /**
     * CompletableCreate only signals completion or error and carries no value.
     */
    val settings: CompletableCreate
    val defaults: h_2<*>
    val all: h_2<*>
}
