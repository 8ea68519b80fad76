/*
 * Wraps one Moshi instance in a plain holder object.
 */
package data.json

import com.squareup.moshi.Moshi

class MoshiHolder(
    val moshi: Moshi
)
