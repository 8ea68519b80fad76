/*
 * Click listener that copies one debug value to the clipboard, labelled with the matching name
 * view's text, then confirms with a short toast.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.jalvivo.bettermeditation.R

internal class CopyToClipboardListener(
    private val fragment: DebugPanelFragment,
    private val nameViews: List<@JvmSuppressWildcards TextView>,
    private val index: Int,
    private val textView: TextView
) : View.OnClickListener {
    override fun onClick(view: View) = with(fragment) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label comes from nameViews at index, so index must be in range or the click throws
        // before anything is copied.
        val clip = ClipData.newPlainText(nameViews[index].text, textView.text)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(requireContext(), R.string.debug_panel_copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }
}
