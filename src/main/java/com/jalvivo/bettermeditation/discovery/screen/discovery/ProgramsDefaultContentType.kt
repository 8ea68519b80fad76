/*
 * Default content type for programs items: null for any item.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

internal object ProgramsDefaultContentType : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
