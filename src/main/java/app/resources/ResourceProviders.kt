/*
 * Bundles a ResourceStrings and a ContextHolder, exposed as stringProvider and colorProvider.
 */
package app.resources

import app.strings.ContextHolder
import app.strings.ResourceStrings

class ResourceProviders(
    val stringProvider: ResourceStrings,
    val colorProvider: ContextHolder
)
