/*
 * Rebuilds typed navigation arguments for the contact-us dialog from a Bundle. fromBundle requires
 * a non-null source. It reads contentName and contentId only when their keys exist and leaves them
 * empty otherwise. A key that is present but holds null is rejected with IllegalArgumentException.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.contactus

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalvivo.bettermeditation.redux.core.model.feedback.ContactUsSource
import java.io.Serializable

/**
 * The defaults match fromBundle, where an absent string key becomes an empty string.
 */
data class ContactUsDialogFragmentArgs(
    val source: ContactUsSource,
    val contentName: String = "",
    val contentId: String = "",
) : NavArgs {

    @Suppress("CyclomaticComplexMethod")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactUsDialogFragmentArgs {
            // Set before any reads so the source value can be unmarshalled with this class's
            // loader.
            bundle.classLoader = ContactUsDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // Checked at runtime: if ContactUsSource is neither Parcelable nor Serializable,
            // fromBundle always ends in the UnsupportedOperationException branch.
            if (Parcelable::class.java.isAssignableFrom(ContactUsSource::class.java) ||
                Serializable::class.java.isAssignableFrom(ContactUsSource::class.java)
            ) {
                val source = bundle.get("source") as ContactUsSource?
                    ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                val contentName: String
                when {
                    // For example, a bundle holding only source yields contentName "" and
                    // contentId "", while a contentName key mapped to null throws instead.
                    bundle.containsKey("contentName") -> {
                        contentName = (bundle.getString("contentName")
                            ?: throw IllegalArgumentException("Argument \"contentName\" is marked as non-null but was passed a null value."))
                    }
                    else -> {
                        contentName = ""
                    }
                }
                val contentId: String
                when {
                    bundle.containsKey("contentId") -> {
                        contentId = (bundle.getString("contentId")
                            ?: throw IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value."))
                    }
                    else -> {
                        contentId = ""
                    }
                }
                return ContactUsDialogFragmentArgs(source, contentName, contentId)
            } else {
                throw UnsupportedOperationException(ContactUsSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
