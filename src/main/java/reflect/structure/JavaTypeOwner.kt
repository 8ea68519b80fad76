/*
 * A named element holding one non-null reflected Java type.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType

interface JavaTypeOwner : JavaNamedElement {
    val type: ReflectJavaType
}
