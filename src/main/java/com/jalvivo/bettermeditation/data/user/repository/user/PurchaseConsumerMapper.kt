/*
 * Lets one lambda act as both an RxJava Function and Consumer: apply returns its SubscriptionInfo
 * or null, and accept runs it and drops the result.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionInfo
import io.reactivex.functions.Consumer as g_2
import io.reactivex.functions.Function as o_2

class PurchaseConsumerMapper(
    val function: (Any?) -> SubscriptionInfo?
) : o_2<Any?, SubscriptionInfo?>,
    g_2<Any?> {

    override fun apply(it: Any) = function(it)

    override fun accept(it: Any?) {
        function(it)
    }
}
