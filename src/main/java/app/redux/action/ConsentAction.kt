/*
 * A consent action that carries a consent category id and a numeric status id.
 */
package app.redux.action

sealed class ConsentAction : Action {
    data class ConsentUpdated(
        val categoryId: String,
        val statusId: Int,
    ) : ConsentAction()
}
