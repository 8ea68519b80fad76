/*
 * Fans each SyntheticResolver call out to a list of delegates in list order, forwarding the same
 * descriptor, name and context receiver. The get methods concatenate the results of all delegates
 * into a new ArrayList, while the add methods let each delegate append to one result list supplied
 * by the caller. With no delegates, the get methods return empty lists and the add methods leave
 * the result unchanged.
 */
package app.reflect.resolve

class CompositeResolveExtension(val delegates: List<SyntheticResolver>) : SyntheticResolver {

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    /**
     * For example, delegates returning [a] and [b, c] give [a, b, c]; duplicates across delegates
     * are kept.
     */
    override fun getSyntheticFunctions(thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2): ArrayList<Any> = delegates.flatMapTo(ArrayList()) { it.getSyntheticFunctions(thisDescriptor) }

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    override fun getSyntheticConstructors(thisDescriptor: kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2): ArrayList<Any> = delegates.flatMapTo(ArrayList()) { it.getSyntheticConstructors(thisDescriptor) }

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    override fun addFunctions(thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2, name: kotlin.reflect.jvm.internal.impl.name.f_2, result: ArrayList<Any>) {
        // Each later delegate runs after the earlier ones have already appended to result.
        delegates.forEach { it.addFunctions(thisDescriptor, name, result) }
    }

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    override fun getSyntheticProperties(thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2): ArrayList<Any> = delegates.flatMapTo(ArrayList()) { it.getSyntheticProperties(thisDescriptor) }

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    override fun addClassifiers(thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2, result: ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.d_2>) {
        delegates.forEach { it.addClassifiers(thisDescriptor, result) }
    }

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    override fun addProperties(thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2, name: kotlin.reflect.jvm.internal.impl.name.f_2, result: MutableList<Any>) {
        delegates.forEach { it.addProperties(thisDescriptor, name, result) }
    }

    context(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2)
    override fun addConstructors(thisDescriptor: kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2, name: kotlin.reflect.jvm.internal.impl.name.f_2, result: ArrayList<Any>) {
        delegates.forEach { it.addConstructors(thisDescriptor, name, result) }
    }
}
