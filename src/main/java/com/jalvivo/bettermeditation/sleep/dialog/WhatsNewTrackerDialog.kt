/*
 * Attaches click handling to the sleep-tracker what's-new dialog after its view is created: the
 * enable button gets a BackClickListener and the close icon a CloseClickListener, both given this
 * dialog. The layout comes from the binding inflater passed to WhatsNewTrackerBaseDialog.
 */
package com.jalvivo.bettermeditation.sleep.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jalvivo.bettermeditation.breathing.screen.practice.BackClickListener
import com.jalvivo.bettermeditation.sleep.databinding.SleepTrackerWhatsNewDialogBinding
import javax.inject.Provider
import listeners.CloseClickListener
import viewmodel.ViewModelFactory

class WhatsNewTrackerDialog :
  WhatsNewTrackerBaseDialog<SleepTrackerWhatsNewDialogBinding>(SleepTrackerWhatsNewDialogBinding::inflate) {

  companion object {
    const val DEFAULT_KEY = 0
  }

  /**
   * Must be set before viewModel is first read, because the lazy factory reads this lateinit and
   * throws if it is unset.
   */
  lateinit var viewModelProvider: Provider<EnrollmentViewModel>
  val viewModel: EnrollmentViewModel by viewModels { ViewModelFactory(viewModelProvider) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The base class runs first, so its setup is done before the listeners below are attached.
    super.onViewCreated(view, savedInstanceState)
    requireBinding().apply {
      btEnable.setOnClickListener(BackClickListener(this@WhatsNewTrackerDialog))
      ivClose.setOnClickListener(CloseClickListener(this@WhatsNewTrackerDialog))
    }
  }
}
