package geometry

public fun createSize(
    width: Float,
    height: Float,
): Size {
    // width goes into the high 32 bits, height into the low 32 bits
    var header = width.toBits().toLong()

    // The mask removes sign extension, so a negative height cannot spill into the width half.
    var data = height.toBits().toLong() and 0xffffffffL

    data = data or (header shl 32)

    return Size(data)
}

/** The offset of the centre of [size]. */
public fun centerOffset(size: Size) : Offset {
    // Throws for Size.Unspecified, because reading width checks for it.
    return createOffset(size.width/ 2f,size.height/ 2f)
}

/**
 * Converts this size to a [Rect] placed at [Offset.Zero].
 */
public fun Size.toRect(): Rect =
    createRect(Offset.Zero, this)
