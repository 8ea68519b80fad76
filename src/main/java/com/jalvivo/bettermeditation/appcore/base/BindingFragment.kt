/*
 * Base fragment that inflates its view binding with the constructor's inflate function, keeps it
 * in an auto-cleaned delegate, and then runs setupRoot on it once the view exists. By default,
 * setupRoot pads the root for window insets. Subscriptions in disposables are disposed in
 * onDestroyView, while the container stays reusable for a recreated view.
 */
package com.jalvivo.bettermeditation.appcore.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jalvivo.bettermeditation.appcore.utils.view.padViewInsets
import io.reactivex.disposables.CompositeDisposable

abstract class BindingFragment<Binding : ViewBinding>(
        private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> Binding
) : Fragment() {

    var binding: Binding by this.autoCleaned<Binding>(null)
        private set

    /**
     * Subclasses may replace this; an override that does not call super loses the inset padding.
     */
    open fun Binding.setupRoot() {
        root.padViewInsets()
    }

    val disposables = CompositeDisposable()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                    savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val binding = inflate(inflater, container, false)

        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setupRoot()
    }
}
