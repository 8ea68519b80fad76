/*
 * A named element reporting a nullable class id and simple name.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

interface JavaClassOwner : JavaNamedElement {
    val classId: ClassId?
    val simpleName: Name?
}
