/*
 * Describes one navigation step to the web-content destination: a fixed action id plus an
 * arguments Bundle carrying the page URL and content type. The Bundle is rebuilt on each read.
 * Equality and hashing use both constructor values, so two instances with the same URL and type
 * are interchangeable.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.model.today.WebContentType
import java.io.Serializable

public class ActionShowWebContent(
    public val pageUrl: String,
    public val type: WebContentType,
) : NavDirections {
    override val actionId: Int = R.id.action_show_web_content

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("pageUrl", pageUrl)
            // The branch is picked from the declared class, not the runtime value. An enum type is
            // Serializable, so it takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(WebContentType::class.java)) {
                putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebContentType::class.java)) {
                putSerializable("type", type as Serializable)
            } else {
                // Reached only when WebContentType implements neither interface, and then on every
                // read of arguments.
                throw UnsupportedOperationException(
                    WebContentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    // region Overridden functions
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionShowWebContent) {
            return false
        }
        if (pageUrl != other.pageUrl){
            return false
        }
        if (type != other.type) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Example: equal URLs with different types usually hash apart, because the type's hash is
        // added after the URL hash is scaled by 31.
        return 31 * pageUrl.hashCode() + type.hashCode()
    }

    override fun toString(): String {
        return "ActionShowWebContent(pageUrl=$pageUrl, type=$type)"
    }
    // endregion
}
