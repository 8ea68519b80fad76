/*
 * Adapts a per-item content-type function into a per-index one by looking up items[index] before
 * calling it.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

class ItemContentTypeFromList(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
