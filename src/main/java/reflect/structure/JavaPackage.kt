/*
 * Describes an annotated package by its qualified name. Its class and subpackage lookups return
 * the library-internal EmptyList type, which the file-level suppression lets this code reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package reflect.structure

import kotlin.collections.EmptyList
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface JavaPackage : JavaAnnotatedElement, JavaElement {
    fun getClasses(nameFilter: (Name) -> Boolean): EmptyList
    fun getFqName(): FqName
    fun getSubPackages(): EmptyList
}
