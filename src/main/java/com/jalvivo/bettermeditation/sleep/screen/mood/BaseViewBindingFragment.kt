package com.jalvivo.bettermeditation.sleep.screen.mood

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jalvivo.bettermeditation.appcore.base.BindingFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Hilt-style base of the sleep tracker's screens (the tracker, mood and info screens): on the first attach the
 * fragment component fills the screen's injected members.
 */
abstract class BaseViewBindingFragment<Binding : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> Binding
) : BindingFragment<Binding>(inflate) {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as SleepTrackerScreenInjector).injectSleepTrackerScreen(this)
        }
    }
}

/** Implemented by the fragment component: fills a sleep tracker screen's or dialog's injected members. */
interface SleepTrackerScreenInjector {
    fun injectSleepTrackerScreen(fragment: Fragment)
}
