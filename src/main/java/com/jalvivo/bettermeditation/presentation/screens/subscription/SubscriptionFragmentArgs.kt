/*
 * Carries the SubscriptionSource that the subscription screen opens with, and rebuilds it from a
 * navigation Bundle, with APP_LAUNCH as the default.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import java.io.Serializable

data class SubscriptionFragmentArgs(
    val subscriptionSource: SubscriptionSource = SubscriptionSource.APP_LAUNCH
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionFragmentArgs {
            // The class loader is set before any read so that a Parcelable value can be restored
            // with the app's classes.
            bundle.classLoader = SubscriptionFragmentArgs::class.java.classLoader
            val __subscriptionSource: SubscriptionSource =
                if (bundle.containsKey("subscriptionSource")) {
                    // The value is read only when SubscriptionSource is Parcelable or
                    // Serializable. A stored null throws IllegalArgumentException, and a value of
                    // another type fails the cast with ClassCastException.
                    if (Parcelable::class.java.isAssignableFrom(SubscriptionSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(SubscriptionSource::class.java)
                    ) {
                        (bundle.get("subscriptionSource") as SubscriptionSource?)
                            ?: throw IllegalArgumentException("Argument \"subscriptionSource\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(SubscriptionSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    // A missing key is not an error: it yields APP_LAUNCH, the same as the
                    // constructor default.
                    SubscriptionSource.APP_LAUNCH
                }
            return SubscriptionFragmentArgs(__subscriptionSource)
        }
    }
}
