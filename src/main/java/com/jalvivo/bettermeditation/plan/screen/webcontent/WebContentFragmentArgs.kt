/*
 * Rebuilds the web content screen's arguments from a navigation Bundle. It needs a non-null page
 * URL string and a non-null type, and throws as soon as either is missing or invalid.
 */
package com.jalvivo.bettermeditation.plan.screen.webcontent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalvivo.bettermeditation.redux.core.model.today.WebContentType
import java.io.Serializable

data class WebContentFragmentArgs(
    val pageUrl: String,
    val type: WebContentType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebContentFragmentArgs {
            // Sets the class loader so that the stored type value can be unmarshalled into
            // WebContentType before it is read.
            bundle.setClassLoader(WebContentFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("pageUrl")) {
                throw IllegalArgumentException("Required argument \"pageUrl\" is missing and does not have an android:defaultValue")
            }
            // containsKey also passes when a key is stored with a null value, so a null from
            // getString is rejected separately.
            val pageUrl = bundle.getString("pageUrl")
                ?: throw IllegalArgumentException("Argument \"pageUrl\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // Checked before the value is read, because the type must be storable in a Bundle;
            // enums pass because they are Serializable.
            if (!Parcelable::class.java.isAssignableFrom(WebContentType::class.java) &&
                !Serializable::class.java.isAssignableFrom(WebContentType::class.java)
            ) {
                throw UnsupportedOperationException(
                    WebContentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // If the stored value has some other type, this cast throws ClassCastException rather
            // than IllegalArgumentException.
            val type = bundle.get("type") as WebContentType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return WebContentFragmentArgs(pageUrl, type)
        }
    }
}
