/*
 * Describes navigation to the action_show_subscription_launch destination, carrying one
 * SubscriptionSource as its argument. The argument Bundle is rebuilt on every read of arguments,
 * and the value is stored under the "subscriptionSource" key. Two instances are equal when their
 * sources are equal.
 */
package com.jalvivo.bettermeditation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import java.io.Serializable

class ActionShowSubscriptionLaunch(
    val subscriptionSource: SubscriptionSource
) : NavDirections {

    /**
     * With no arguments, the source defaults to APP_LAUNCH.
     */
    constructor() : this(SubscriptionSource.APP_LAUNCH)

    override val actionId: Int = R.id.action_show_subscription_launch

    override val arguments: Bundle
        get() = Bundle().apply {
            // The branch depends on which interface the SubscriptionSource class implements, and
            // Parcelable is checked first. If the class implements neither, the Bundle is returned
            // empty.
            when {
                Parcelable::class.java.isAssignableFrom(SubscriptionSource::class.java) -> {
                    putParcelable("subscriptionSource", subscriptionSource as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(SubscriptionSource::class.java) -> {
                    putSerializable("subscriptionSource", subscriptionSource as Serializable)
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionShowSubscriptionLaunch) return false
        if (subscriptionSource != other.subscriptionSource) return false
        return true
    }

    override fun hashCode(): Int {
        return subscriptionSource.hashCode()
    }

    override fun toString(): String {
        return "ActionShowSubscriptionLaunch(subscriptionSource=$subscriptionSource)"
    }

}
