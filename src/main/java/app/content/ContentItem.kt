package app.content

/**
 * The same story item as [content.ContentItem], under the name that the state imports.
 */
typealias ContentItem = content.ContentItem
