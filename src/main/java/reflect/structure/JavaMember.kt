/*
 * Joins annotations, modifiers and naming, and binds each member to its reflected class.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass

interface JavaMember : JavaAnnotatedElement, JavaModifiers, JavaNamedMember {
    val containingClass: ReflectJavaClass
}
