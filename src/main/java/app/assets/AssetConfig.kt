/*
 * Bundles an asset string resolver with a default key-to-value map, exposed as JVM fields.
 */
package app.assets

import com.google.common.collect.ImmutableMap
import app.strings.StringResolver

class AssetConfig(
    @JvmField val assetsProvider: StringResolver,
    defaults: ImmutableMap<String, String>
) {
    @JvmField
    val defaults: Map<String, String> = defaults
}
