/*
 * Shows a bottom-sheet picker over any set of values for the purchases debug fragment. The sheet's
 * list shows each value's string form, and PickerItemClickListener hands the tapped value to the
 * caller and closes the sheet. If the inflated layout lacks the list or the title view, no dialog
 * is shown and an exception names the missing id.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.picker

import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.debug.purchases.PurchasesDebugPanelFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView

fun <T> PurchasesDebugPanelFragment.showSelectionDialog(
    title: String,
    list: Set<T>,
    callback: (T) -> Unit
) {
    val dialog = BottomSheetDialog(requireContext())
    // Passing the fragment's root as parent with attachToRoot false resolves layout params without
    // adding the sheet to the fragment's view.
    val view = dialog.layoutInflater.inflate(R.layout.selection_bottom_dialog, this.view as ViewGroup, false)

    // Both child views are required; the id of the first missing one is reported
    var missingId = R.id.lvItems
    val lvItems = ViewBindings.findChildViewById<ListView>(view, R.id.lvItems)
    if (lvItems != null) {
        missingId = R.id.tvTitle
        val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvTitle)
        if (tvTitle != null) {
            val layout = view as ConstraintLayout

            tvTitle.text = title

            val context = requireContext()
            // The listener maps row i back to list.elementAt(i), so rows must follow the set's own
            // iteration order, as this map does.
            val items: List<String> = list.map { it.toString() }
            lvItems.adapter = ArrayAdapter(context, R.layout.item_language, items.toTypedArray())
            lvItems.onItemClickListener = PickerItemClickListener(callback, list, dialog)

            dialog.setContentView(layout)
            dialog.show()
            return
        }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
