/*
 * A type-like element describing a method or constructor by name, signature string and arguments.
 */
package reflect.structure

interface JavaMethod : JavaType {
    val containingClass: JavaTypeParameterOwner?
    fun getMethodName(): String
    val isConstructor: Boolean
    val signature: String
    val arguments: ArrayList<*>
}
