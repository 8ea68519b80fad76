/*
 * Base for typed extras passed to view model initializers; each instance owns its own map, and the
 * empty singleton's get always returns null.
 */
package lifecycle.viewmodel

abstract class ViewModelExtras {
    val map = mutableMapOf<ViewModelKey<*>, Any?>()
    abstract operator fun <T> get(key: ViewModelKey<T>): T?

    interface ViewModelKey<T>

    object EmptyViewModelExtras : ViewModelExtras() {
        override fun <T> get(key: ViewModelKey<T>): T? = null
    }
}
