/*
 * Models an annotation by a nullable class id and untyped arguments, with resolution to a
 * reflected class.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

interface JavaAnnotation : JavaElement {
    val arguments: ArrayList<*>
    val classId: ClassId?

    fun resolve(): ReflectJavaClass?

    fun complete()

    fun refresh()
}
