/*
 * Base dialog fragment that inflates its view binding in onCreateDialog, wraps the root in a
 * dialog through createDialogForView, and hands the same root back from onCreateView. The binding
 * sits in an auto-cleaned delegate with no initializer, so onCreateDialog must run before
 * onCreateView, or reading it throws. Subscriptions added to disposables are cleared when the view
 * is destroyed.
 */
package com.jalvivo.bettermeditation.appcore.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.jalvivo.bettermeditation.appcore.utils.view.createDialogForView
import io.reactivex.disposables.CompositeDisposable

abstract class BindingDialogFragment<Binding : ViewBinding>(
        private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> Binding
) : DialogFragment() {

    var binding: Binding by this.autoCleaned<Binding>(null)
        private set
    val disposables = CompositeDisposable()

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = binding.root

    final override fun onDestroyView() {
        // clear disposes current subscriptions but leaves the container open for the next view.
        disposables.clear()
        super.onDestroyView()

    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = inflate(LayoutInflater.from(activity), null, false)

        this.binding = binding

        return createDialogForView(this.binding.root)
    }
}
