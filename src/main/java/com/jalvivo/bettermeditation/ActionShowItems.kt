/*
 * Describes the navigation action R.id.action_show_items and packs its one SelectionType argument
 * into a Bundle under the key "type". The argument defaults to GOALS. Two instances are equal
 * exactly when their types are equal.
 */
package com.jalvivo.bettermeditation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.jalvivo.bettermeditation.redux.core.model.onboarding.goals.SelectionType

import java.io.Serializable

class ActionShowItems(
    val type: SelectionType = SelectionType.GOALS
) : NavDirections {
    override val actionId = R.id.action_show_items

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Checks at run time which interface SelectionType implements, and prefers Parcelable.
            // If it implements neither, the bundle comes back empty. Each read of arguments builds
            // a new Bundle.
            if (Parcelable::class.java.isAssignableFrom(SelectionType::class.java)) {
                bundle.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectionType::class.java)) {
                bundle.putSerializable("type", type as Serializable)
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionShowItems) {
            return false
        }
        return type == other.type
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "ActionShowItems(type=$type)"
}
