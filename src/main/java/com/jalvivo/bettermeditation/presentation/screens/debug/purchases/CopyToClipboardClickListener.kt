/*
 * On click, copies the text shown in the binding's valueText to the system clipboard, using it as
 * both clip label and content, then shows a short toast. The fragment must be attached, because
 * requireActivity and requireContext throw otherwise.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import binding.PurchasesDebugBinding
import com.jalvivo.bettermeditation.R

class CopyToClipboardClickListener(
    private val fragment: PurchasesDebugPanelFragment,
    private val binding: PurchasesDebugBinding
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(binding.valueText.text, binding.valueText.text))

        Toast.makeText(
            fragment.requireContext(),
            R.string.debug_panel_copied_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }
}
