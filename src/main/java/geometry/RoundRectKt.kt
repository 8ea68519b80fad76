/*
 * Builds rounded rectangles whose four corners share one radius, and tests whether a rectangle's
 * corners all match and are circular.
 */
package geometry

import com.jalvivo.bettermeditation.promocode.screen.enterpromocode.EnterPromocodeUtil

public fun createRoundRect(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    cornerRadius: Long,
): RoundRect {
    // The radius arrives as x and y halves packed into one Long; they are unpacked and repacked by
    // packFloats.
    val corner = EnterPromocodeUtil.packFloats(unpackX(cornerRadius), unpackY(cornerRadius))
    return RoundRect(
        left = left,
        top = top,
        right = right,
        bottom = bottom,
        topLeftCornerRadius = corner,
        topRightCornerRadius = corner,
        bottomRightCornerRadius = corner,
        bottomLeftCornerRadius = corner
    )
}

public fun RoundRect.hasUniformCorners(): Boolean {
    val tl = topLeftCornerRadius
    // True only when every corner's x and y radius equals the top-left x radius, so elliptical or
    // mixed corners give false.
    return unpackX(tl) == unpackY(tl) &&
        unpackX(tl) == unpackX(topRightCornerRadius) &&
        unpackX(tl) == unpackY(topRightCornerRadius) &&
        unpackX(tl) == unpackX(bottomRightCornerRadius) &&
        unpackX(tl) == unpackY(bottomRightCornerRadius) &&
        unpackX(tl) == unpackX(bottomLeftCornerRadius) &&
        unpackX(tl) == unpackY(bottomLeftCornerRadius)
}
