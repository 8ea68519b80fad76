/*
 * Returns the content type for the item at an index by applying contentType to it.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

internal class ProgramsContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = contentType(items[p1])

}
