package com.jalvivo.bettermeditation.sleep.dialog

import androidx.lifecycle.ViewModel

/** The enable dialog's view model: its settings and close buttons need none of its members. */
class InfoViewModel : ViewModel()
