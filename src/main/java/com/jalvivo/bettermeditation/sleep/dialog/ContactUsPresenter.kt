package com.jalvivo.bettermeditation.sleep.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jalvivo.bettermeditation.appcore.base.BindingDialogFragment
import com.jalvivo.bettermeditation.sleep.screen.mood.SleepTrackerScreenInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Hilt-style base of the sleep tracker's dialogs: on the first attach the fragment component fills
 * the dialog's injected members.
 */
abstract class ContactUsPresenter<Binding : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> Binding
) : BindingDialogFragment<Binding>(inflate) {

    private var injected = false

    fun requireBinding(): Binding = binding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as SleepTrackerScreenInjector).injectSleepTrackerScreen(this)
        }
    }
}

/** The what's-new dialog's base is the enable dialog's. */
typealias WhatsNewTrackerBaseDialog<Binding> = ContactUsPresenter<Binding>
