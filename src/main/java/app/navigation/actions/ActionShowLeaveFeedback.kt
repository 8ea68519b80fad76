/*
 * Navigation action to the leave-feedback destination that packs a DialogFlowSource into its
 * argument Bundle under the key "source".
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.model.feedback.DialogFlowSource
import java.io.Serializable

data class ActionShowLeaveFeedback(
    val source: DialogFlowSource
) : NavDirections {
    override val actionId: Int = R.id.action_show_leave_feedback

    override val arguments: Bundle get() {
        val result = Bundle()
        // The test is on the declared class, so every instance takes the same branch; Parcelable
        // wins if both apply, and a Kotlin enum reaches the Serializable branch because
        // java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(DialogFlowSource::class.java)) {
            result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DialogFlowSource::class.java)) {
            result.putSerializable("source", this.source as Serializable)
        } else {
            // Thrown only when arguments is read, not when the action is created.
            throw UnsupportedOperationException(DialogFlowSource::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
