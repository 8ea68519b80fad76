/*
 * A type-level element that wraps a non-null reflected Java type.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType

interface JavaRecordComponentLike : JavaType {
    val type: ReflectJavaType
}
