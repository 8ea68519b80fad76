/*
 * A type element with an optional reflected type and a vararg flag.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType

interface JavaTypedMember : JavaType {
    val type: ReflectJavaType?
    val isVararg: Boolean
}
