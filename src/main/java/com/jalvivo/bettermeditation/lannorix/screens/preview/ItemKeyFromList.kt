/*
 * Turns a per-item key function into an index-based one through items[index].
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

class ItemKeyFromList(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
