/*
 * Maps an index to key(items[index]); an out-of-range index throws before key runs.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

internal class MicroLearningKeyLambda(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any = key(items[p1])

}
