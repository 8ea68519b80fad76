/*
 * Navigation action to the subscription destination that passes where the screen was opened from,
 * with APP_LAUNCH used when no source is given.
 */
package com.jalvivo.bettermeditation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import java.io.Serializable

data class ActionShowSubscription(
    val subscriptionSource: SubscriptionSource = SubscriptionSource.APP_LAUNCH,
) : NavDirections {

    override val actionId: Int = R.id.action_show_subscription

    override val arguments: Bundle
        get() =
            Bundle().apply<Bundle> {
                // Parcelable is checked first, so a type that is both is put with putParcelable.
                // If it is neither, the bundle stays empty.
                when {
                    Parcelable::class.java.isAssignableFrom(SubscriptionSource::class.java) ->
                        putParcelable("subscriptionSource", subscriptionSource as Parcelable)

                    Serializable::class.java.isAssignableFrom(SubscriptionSource::class.java) ->
                        putSerializable("subscriptionSource", subscriptionSource)
                }
            }
}
