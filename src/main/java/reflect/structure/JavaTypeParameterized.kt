/*
 * An element exposing its type parameters as an untyped ArrayList.
 */
package reflect.structure

interface JavaTypeParameterized : JavaElement {
    val typeParameters: ArrayList<*>
}
