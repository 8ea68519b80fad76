package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** A view-model factory that builds the view model its screen was handed a provider for. */
class ViewModelFactory<VM : ViewModel>(private val provider: Provider<VM>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.get() as T
}

/** The same factory, under the name that some screens use. */
typealias ViewModelFactoryAdapter<VM> = ViewModelFactory<VM>
