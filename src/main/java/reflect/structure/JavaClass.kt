/*
 * Gathers what a class element exposes: an optional qualified name, supertypes and all methods as
 * JavaMethod collections, untyped member lists, yes-or-no kind checks and its enclosing reflected
 * class. It also inherits modifiers, naming and type parameters.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.name.FqName

interface JavaClass : JavaTypeParameterOwner, JavaModifiers, JavaTypeParameterized {
    val fqName: FqName?
    val supertypes: Collection<JavaMethod>
    fun prepare()
    fun validate()
    val methods: List<*>
    val fields: List<*>
    val constructors: List<*>
    val recordComponents: ArrayList<*>
    val innerClassNames: List<*>
    fun isEnum(): Boolean
    fun isInterface(): Boolean
    fun isRecord(): Boolean
    fun isSealed(): Boolean
    fun isAnnotationType(): Boolean
    fun getOuterClass(): ReflectJavaClass?
    val allMethods: Collection<JavaMethod>
}
