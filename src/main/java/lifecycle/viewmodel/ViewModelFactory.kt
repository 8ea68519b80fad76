/*
 * Creates a view model by scanning the registered initializers for an exact class match and
 * calling the match with the extras.
 */
package lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.o0_2

class ViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : o0_2.b_2 {

    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: ViewModelExtras): VM {
        var viewModel: VM? = null
        // The last initializer registered for the class wins
        initializers.forEach {
            if (it.clazz == modelClass) {
                // Each matching initializer is invoked, not only the last one, so all of their
                // side effects happen.
                viewModel = it.initializer(extras) as? VM
            }
        }
        // Throws when no initializer matches the class exactly; an initializer registered for a
        // superclass does not match.
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
