/*
 * A member that carries an element type and a vararg flag.
 */
package reflect.structure

interface JavaArrayType : JavaMember {
    val type: JavaType
    val isVararg: Boolean
}
