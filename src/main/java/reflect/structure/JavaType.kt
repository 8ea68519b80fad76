/*
 * Marks types as annotated elements and adds no members of its own.
 */
package reflect.structure

interface JavaType : JavaAnnotatedElement
