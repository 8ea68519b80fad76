package com.jalvivo.bettermeditation.rainbowzen.screen

import androidx.fragment.app.DialogFragment

/**
 * Base of the RainbowZen destination: a dialog fragment that the navigation graph adds to its
 * container, so it shows in place; the subclass supplies the view.
 */
abstract class BaseBindingDialogFragment : DialogFragment()
