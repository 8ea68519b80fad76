/*
 * An annotated element with a non-null name that adds nothing else.
 */
package reflect.structure

interface JavaTypeParameterOwner : JavaAnnotatedElement, JavaNamedMember
