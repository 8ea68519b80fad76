/*
 * An annotated parameter with an optional name, a type and a vararg flag.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.name.Name

interface JavaValueParameter : JavaAnnotatedElement {
    val name: Name?
    val isVararg: Boolean
    val type: JavaType
}
