/*
 * Checks that the special-gift view model turns each dialog tap into a single store dispatch,
 * using a mocked ActionStreams as the store that records the calls.
 */
package com.jalvivo.bettermeditation.plan.screen.specialgift.giftbanner

import action.ActionStreams
import app.redux.action.AppAction
import org.junit.Test
import org.mockito.Mockito.inOrder
import org.mockito.Mockito.mock

class SpecialGiftViewModelTest {

    @Test
    fun `the dialog's close and open taps reach the store as their actions`() {
        val store = mock(ActionStreams::class.java)
        val viewModel = SpecialGiftViewModel(store)

        viewModel.closeClicked()
        viewModel.openClicked()

        // inOrder also fails if the close action reaches the store after the open action.
        inOrder(store).apply {
            verify(store).dispatch(AppAction.SpecialGiftCloseTap)
            verify(store).dispatch(AppAction.SpecialGiftOpenTapped)
        }
    }
}
