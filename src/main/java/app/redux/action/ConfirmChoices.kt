/*
 * Action that holds Category values; equality compares the whole list in order.
 */
package app.redux.action

import com.jalvivo.bettermeditation.redux.core.state.Category

data class ConfirmChoices(val accepted: List<Category>) : Action
