/*
 * A debug panel fragment whose base class inflates SyvoTiaDebugPanelBinding. It wires three
 * controls: the toolbar's navigation button goes up, and two text views dispatch ReloadAction and
 * ScreenHiddenAction into the ViewModel's ActionStreams. The ViewModel comes from an injected
 * Provider.
 */
package com.jalvivo.bettermeditation.lannorix.debug

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalvivo.bettermeditation.lannorix.databinding.SyvoTiaDebugPanelBinding
import javax.inject.Inject
import javax.inject.Provider
import app.redux.action.ReloadAction
import app.redux.action.ScreenHiddenAction
import viewmodel.ViewModelFactoryAdapter as ProviderViewModelFactory

class LannoRixDebugPanelFragment :
    BaseLannoRixDebugPanelFragment<SyvoTiaDebugPanelBinding>(
        SyvoTiaDebugPanelBinding::inflate
    ) {

    @Inject
    lateinit var viewModelProvider: Provider<DebugPanelViewModel>
    /**
     * The delegate is lazy, so viewModelProvider is read only on the first click. Injection must
     * therefore finish before the first click, not before construction.
     */
    private val viewModel: DebugPanelViewModel by viewModels(factoryProducer = { ProviderViewModelFactory(viewModelProvider) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // tvShare dispatches ReloadAction, and tvPreview dispatches ScreenHiddenAction.
        binding.tvShare.setOnClickListener {
            viewModel.stateMachine.dispatch(ReloadAction)
        }
        binding.tvPreview.setOnClickListener {
            viewModel.stateMachine.dispatch(ScreenHiddenAction)
        }
    }

    companion object
}
