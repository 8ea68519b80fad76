/*
 * Contract for adding synthetic functions, constructors, properties and classifiers to a
 * descriptor, with each method taking a context receiver of the same type. The get methods return
 * a list of results, and the add methods append into a list the caller owns.
 */
package app.reflect.resolve

interface SyntheticResolver {
    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    fun getSyntheticFunctions(thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2): ArrayList<Any>

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    fun getSyntheticConstructors(thisDescriptor: kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2): ArrayList<Any>

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    fun addFunctions(thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2, name: kotlin.reflect.jvm.internal.impl.name.f_2, result: ArrayList<Any>)

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    fun getSyntheticProperties(thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2): ArrayList<Any>

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    fun addClassifiers(thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2, result: ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.d_2>)

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    fun addProperties(thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2, name: kotlin.reflect.jvm.internal.impl.name.f_2, result: MutableList<Any>)

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    fun addConstructors(thisDescriptor: kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2, name: kotlin.reflect.jvm.internal.impl.name.f_2, result: ArrayList<Any>)

    companion object {
        // Shared no-op instance: each get call still returns a new empty ArrayList, so one caller
        // can change it without affecting others, and add calls leave the result untouched.
        val EMPTY = CompositeResolveExtension(emptyList())
    }
}
