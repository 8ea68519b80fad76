/*
 * Shows a snackbar on the root layout for each HomeMessage.ShowMessage; every other message type
 * is ignored.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import com.jalvivo.bettermeditation.appcore.presentation.view.MessageSnackBar
import kotlinx.coroutines.flow.FlowCollector
import messages.HomeMessage

internal class SnackBarObserver(activity: HomeActivity): FlowCollector<HomeMessage> {

    /**
     * Read at construction, so binding must already be inflated.
     */
    private val binding = activity.binding

    override suspend fun emit(value: HomeMessage) {
        with(binding) {
            when(value) {
                is HomeMessage.ShowMessage -> {
                    MessageSnackBar.show(rootLayout, value.message)
                }
                else -> Unit
            }
        }
    }
}
