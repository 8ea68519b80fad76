/*
 * A tap on row position passes the set element at that position, in iteration order, to the
 * callback and then dismisses the dialog.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.picker

import android.view.View
import android.widget.AdapterView
import com.google.android.material.bottomsheet.BottomSheetDialog

class PickerItemClickListener<T>(
    private val callback: (T) -> Unit,
    private val list: Set<T>,
    private val dialog: BottomSheetDialog
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        callback(list.elementAt(position))
        dialog.dismiss()
    }
}
