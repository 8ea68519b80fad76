/*
 * Exposes an element's visibility and its abstract, static and final checks.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

interface JavaModifiers : JavaElement {
    val visibility: Visibility
    fun isAbstract(): Boolean
    fun isStatic(): Boolean
    fun isFinal(): Boolean
}
