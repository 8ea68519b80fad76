/*
 * A named element tied to one reflected annotation that it exposes.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation

interface JavaAnnotationOwner : JavaNamedElement {
    val element: ReflectJavaAnnotation
}
