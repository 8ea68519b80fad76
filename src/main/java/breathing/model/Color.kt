/*
 * Inline value class that keeps a color code distinct from plain strings.
 */
package breathing.model

@JvmInline
value class Color(val code: String)
