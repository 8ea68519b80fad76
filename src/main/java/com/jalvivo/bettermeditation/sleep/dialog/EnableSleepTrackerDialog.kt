/*
 * Attaches click handling to the sleep-tracker enable dialog once its view exists: the settings
 * button gets a BackClickListener and the close icon a CloseClickListener, each given this dialog.
 * The layout comes from the binding inflater passed to ContactUsPresenter.
 */
package com.jalvivo.bettermeditation.sleep.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jalvivo.bettermeditation.breathing.screen.practice.BackClickListener
import com.jalvivo.bettermeditation.sleep.databinding.SleepTrackerEnableDialogBinding
import javax.inject.Provider
import listeners.CloseClickListener
import viewmodel.ViewModelFactory

class EnableSleepTrackerDialog :
  ContactUsPresenter<SleepTrackerEnableDialogBinding>(SleepTrackerEnableDialogBinding::inflate) {

  companion object {
    const val DEFAULT_KEY = 0
  }

  lateinit var viewModelProvider: Provider<InfoViewModel>
  /**
   * Built lazily on first read and scoped to this fragment; viewModelProvider must be assigned
   * before then, or reading the lateinit inside the factory lambda throws.
   */
  private val viewModel: InfoViewModel by viewModels { ViewModelFactory(viewModelProvider) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireBinding().apply {
      btSettings.setOnClickListener(BackClickListener(this@EnableSleepTrackerDialog))
      ivClose.setOnClickListener(CloseClickListener(this@EnableSleepTrackerDialog))
    }
  }
}
