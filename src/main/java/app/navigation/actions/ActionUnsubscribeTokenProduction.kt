/*
 * Navigation action to the unsubscribe-token destination that passes token and flowTopic as string
 * arguments, in a Bundle rebuilt on every read of arguments.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R

data class ActionUnsubscribeTokenProduction(
    val token: String,
    val flowTopic: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_unsubscribe_token_production

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("token", this.token)
        result.putString("flowTopic", this.flowTopic)
        return result
    }
}
