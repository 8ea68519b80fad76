/*
 * Lets an element expose its annotations, all together or looked up by qualified name.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.name.FqName

interface JavaAnnotatedElement : JavaElement {
    fun findAnnotation(fqName: FqName): JavaAnnotation?

    fun load()

    fun getAnnotations(): Collection<JavaAnnotation>
}
