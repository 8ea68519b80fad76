/*
 * A member with type parameters and an ordered list of value parameters.
 */
package reflect.structure

interface JavaCallable : JavaMember, JavaTypeParameterized {
    val valueParameters: List<JavaValueParameter>
}
