/*
 * A Callable whose kind picks both the owner's type and the method called: kind 0 calls
 * createDeferredSource on UserRepositoryImpl, and others call readLannorixTopicConfig on
 * FirebaseRemoteConfigStore.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.repository.remoteconfig.FirebaseRemoteConfigStore
import java.util.concurrent.Callable

class SwitchingCallable(
    val owner: Any?,
    val kind: Int
) : Callable<Any?> {
    override fun call(): Any? = when (kind) {

        0 -> (owner as UserRepositoryImpl).createDeferredSource()

        else -> (owner as FirebaseRemoteConfigStore).readLannorixTopicConfig()
    }
}
