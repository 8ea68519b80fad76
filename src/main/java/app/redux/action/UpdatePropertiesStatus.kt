/*
 * A user-status action that carries a whole PropertiesState value as its payload.
 */
package app.redux.action

import com.jalvivo.bettermeditation.redux.core.state.PropertiesState

data class UpdatePropertiesStatus(
  val status: PropertiesState
) : UserStatusAction
