/*
 * On click, navigates up from the purchases debug panel through the fragment's navigation
 * controller.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

import android.view.View
import androidx.navigation.fragment.findNavController

class NavigateUpClickListener(
    private val fragment: PurchasesDebugPanelFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.findNavController().navigateUp()
    }
}
