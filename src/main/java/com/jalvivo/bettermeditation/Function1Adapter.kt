/*
 * Wraps a Kotlin function as an RxJava Function, so each value maps to a FirebaseIdParams.
 */
package com.jalvivo.bettermeditation

import identity.FirebaseInstallationId as FirebaseIdParams
import io.reactivex.functions.Function

class Function1Adapter<T : Any>(val mapper: (T) -> FirebaseIdParams) : Function<T, FirebaseIdParams> {
    override fun apply(t: T): FirebaseIdParams = mapper.invoke(t)
}
