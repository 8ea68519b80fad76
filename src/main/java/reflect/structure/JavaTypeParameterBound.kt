/*
 * A type-parameter owner listing its upper bounds as JavaMethod values.
 */
package reflect.structure

interface JavaTypeParameterBound : JavaTypeParameterOwner {
    val upperBounds: Collection<JavaMethod>
}
