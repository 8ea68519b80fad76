/*
 * A member with type parameters, a reflected return type, ordered value parameters and a flag for
 * annotation parameters.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType

interface JavaMethodLike : JavaMember, JavaTypeParameterized {
    val returnType: ReflectJavaType
    val valueParameters: List<JavaValueParameter>
    val isAnnotationParameter: Boolean
}
