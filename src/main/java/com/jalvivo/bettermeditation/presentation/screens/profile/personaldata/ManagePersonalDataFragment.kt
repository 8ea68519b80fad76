/*
 * Shows the user's personal data and routes toolbar and button taps. The view model is scoped to
 * the activity and built by ViewModelFactory from the injected provider. State is observed on the
 * view's lifecycle. Then the stored user is posted as Content and replaced once observeUser emits.
 * The subscription is held in the view model's disposables.
 */
package com.jalvivo.bettermeditation.presentation.screens.profile.personaldata

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jalvivo.bettermeditation.databinding.ManagePersonalDataFragmentBinding
import javax.inject.Inject
import pl.a_2
import viewmodel.ViewModelFactory

class ManagePersonalDataFragment :
    BaseViewBindingFragment<ManagePersonalDataFragmentBinding>(ManagePersonalDataFragmentBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: a_2<PersonalDataViewModel>

    val viewModel: PersonalDataViewModel
            by activityViewModels { ViewModelFactory(viewModelProvider) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            toolbar.setNavigationOnClickListener { popBack() }
            btnRequestPersonalData.setOnClickListener { backTapAnalytics() }
            btnRemovePersonalData.setOnClickListener { showRemoveDataDialog() }
        }

        viewModel.state.observe(viewLifecycleOwner) { onState(it) }
        with(viewModel) {
            // Show the stored data first, then refresh it from the first emitted value
            state.postValue(PersonalDataState.Content(toViewState(userPreferences.getUser())))
            disposables.add(
                userRepository.observeUser()
                    .take(1)
                    .map { user -> toViewState(user) }
                    .subscribe(
                        { data -> state.postValue(PersonalDataState.Content(data)) },
                        { /* Keep showing the stored data */ }
                    )
            )
        }
    }
}
