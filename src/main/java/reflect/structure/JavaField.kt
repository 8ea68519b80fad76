/*
 * A typed member that flags enum entries and can resolve initializers.
 */
package reflect.structure

interface JavaField : JavaMember {
    fun resolveInitializer()

    val type: JavaType

    val isEnumEntry: Boolean
}
