/*
 * Writable extras that copy another instance's entries into their own map at construction, so
 * later puts on either one stay separate.
 */
package lifecycle.viewmodel

class MutableViewModelExtras(
    initialExtras: ViewModelExtras = EmptyViewModelExtras
) : ViewModelExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: ViewModelKey<T>): T? = map[key] as? T

    fun <T> put(key: ViewModelKey<T>, value: T?) {
        map[key] = value
    }
}
