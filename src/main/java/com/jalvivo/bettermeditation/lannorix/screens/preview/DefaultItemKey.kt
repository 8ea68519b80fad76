/*
 * Item-key function that ignores its argument and always returns null.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

object DefaultItemKey : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
