/*
 * Request value, marked with @RequestModel, that carries only a moment id.
 */
package app.moment2

import annotations.RequestModel

@RequestModel
data class GetMomentRequest(val momentId:Int)
