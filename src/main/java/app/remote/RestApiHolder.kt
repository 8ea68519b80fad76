/*
 * Wraps one PromocodeApi so it can be passed around as a single holder object.
 */
package app.remote

import app.promocode2.PromocodeApi

class RestApiHolder(
    val restApi: PromocodeApi
)
