/*
 * Looks up the item at an index and returns the key function's result for it.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

internal class ProgramsKeyLambda(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any = key(items[p1])

}
