/*
 * Read-only contract for entries exposing an integer id, a title and a count.
 */
package app.model

interface Item {
    val id: Int
    val title: String
    val count: Int
}
