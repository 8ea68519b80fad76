/*
 * Navigation direction that opens a breathing session, packing the session id and source into an
 * argument bundle under fixed keys.
 */
package navigation.breathing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import java.io.Serializable

data class ActionShowBreathingSession(val breathingSessionId: Int, val source: BreathSource) : NavDirections {
   override val actionId: Int = R.id.action_show_breathing_session

   override val arguments: Bundle
      get() {
         // A new bundle is built on every read of arguments, so changes to a returned bundle do
         // not carry over.
         val result: Bundle = Bundle()
         result.putInt("breathingSessionId", this.breathingSessionId)
         // The storage choice depends on the BreathSource class, not on the instance: Parcelable
         // is checked before Serializable, and neither makes reading arguments throw.
         if (Parcelable::class.java.isAssignableFrom(BreathSource::class.java)) {
            result.putParcelable("source", this.source as Parcelable)
         } else if (Serializable::class.java.isAssignableFrom(BreathSource::class.java)) {
            result.putSerializable("source", this.source as Serializable)
         } else {
            throw UnsupportedOperationException(BreathSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
         }

         return result
      }
}
