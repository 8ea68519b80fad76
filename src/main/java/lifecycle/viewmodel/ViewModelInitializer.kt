/*
 * Pairs a view model class with the lambda that builds it from extras.
 */
package lifecycle.viewmodel

import androidx.lifecycle.ViewModel

class ViewModelInitializer<T: ViewModel>(
    val clazz: Class<T>,
    val initializer: (extras: ViewModelExtras) -> T
)
