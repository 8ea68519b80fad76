/*
 * Navigation action to the delete-data web destination that passes one token string as its
 * argument, in a Bundle rebuilt on every read of arguments.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R

data class ActionDeleteDataWebProduction(
    val token: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_delete_data_web_production

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("token", this.token)
        return result
    }
}
