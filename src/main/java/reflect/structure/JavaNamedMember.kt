/*
 * An element whose getter returns a non-null name.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.name.Name

interface JavaNamedMember : JavaElement {
    fun getName(): Name
}
