/*
 * Builds the mood screen: it sends Init to the view model, wires the scroll view, list, toolbars
 * and buttons to listener objects, and renders view-model state through MoodStateCollector. Mood
 * taps in the list go back to the view model as MoodSelected events, and the collector rebuilds
 * the list from the resulting state. Note edits reach NoteSubscriber, and the skip buttons fade in
 * only when the screen is opened from onboarding.
 */
package com.jalvivo.bettermeditation.sleep.screen.mood

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.breathing.screen.list.NoteSubscriber
import com.jalvivo.bettermeditation.sleep.databinding.MoodFragmentBinding
import com.jakewharton.rxbinding3.widget.textChanges
import event.InfoEvent
import javax.inject.Inject
import javax.inject.Provider
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.rx.addTo as addDisposable
import viewmodel.ViewModelFactory

class MoodFragment : BaseViewBindingFragment<MoodFragmentBinding>(MoodFragmentBinding::inflate) {

    /**
     * Public so MoodStateCollector can submit lists to it; each item callback sends MoodSelected
     * with the callback's value.
     */
    val adapter = InfoFragmentArgs {
        viewModel.events.send(InfoEvent.MoodSelected(it))
    }

    @Inject
    lateinit var viewModelProvider: Provider<InfoViewModel>

    /**
     * Created lazily through the injected provider, so injection must finish before the first
     * access.
     */
    val viewModel: InfoViewModel by viewModels {
        ViewModelFactory(viewModelProvider)
    }

    private val args by navArgs<MoodFragmentArgs>()

    override fun onViewCreated(v: View, b: Bundle?) {
        viewModel.events.send(InfoEvent.Init)

        // The collapsed toolbar starts shifted up by one toolbar height.
        binding.toolbarCollapsed.translationY =
            -requireContext().resources.getDimension(R.dimen.toolbar_height)
        binding.scrollView.setOnScrollChangeListener(ScrollListener(this, binding))
        binding.listMood.adapter = adapter
        binding.toolbar.setNavigationOnClickListener(ContactUsPresenter(this, 0))
        binding.toolbarCollapsed.setNavigationOnClickListener(MoodClickListener(this, 0))
        binding.btnContinue.setOnClickListener(ContactUsPresenter(this, 1))
        binding.tvNoteCount.text = "800"
        binding.btnSkip.setOnClickListener(MoodClickListener(this, 1))
        binding.btnSkipCollapsed.setOnClickListener(ContactUsPresenter(this, 2))

        if (args.isOpenedFromOnBoarding) {
            binding.btnSkip.fadeIn()
            binding.btnSkipCollapsed.fadeIn()
        }

        // skipInitialValue drops the text emitted on subscribe, so only edits reach
        // NoteSubscriber.
        binding.etNote.textChanges().skipInitialValue().subscribe(NoteSubscriber(this)).addDisposable(disposables)

        // Collection pauses below STARTED and ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect(MoodStateCollector(this@MoodFragment))
        }
    }
}
