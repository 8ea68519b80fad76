/*
 * Works on signed bytes, so continuation bytes 0x80..0xBF appear as -128..-65 and every check is a
 * plain comparison. The caller passes the split bytes, a destination array and an offset; a
 * four-byte sequence fills two slots.
 */
package util.core

import com.google.android.gms.internal.play_billing.zzdc
import com.google.android.gms.measurement.internal.e_2

/**
 * Decodes multi-byte UTF-8 sequences into chars, throwing [zzdc] on malformed input.
 */
object Utf8Decoder : e_2 {
    @JvmStatic
    fun isAsciiByte(b: Byte): Boolean {
        return b >= 0
    }

    @JvmStatic
    fun isNotTrailingByte(b: Byte): Boolean {
        // Because continuation bytes are -128..-65 when signed, any value above -65 is not a
        // continuation byte.
        return b > -65
    }

    @JvmStatic
    @Throws(zzdc::class)
    fun decode2Bytes(b1: Byte, b2: Byte, dst: CharArray, offset: Int) {
        // Values below -62 cover continuation bytes and 0xC0/0xC1, which could only give overlong
        // encodings of values under 0x80.
        if (b1 < -62 || isNotTrailingByte(b2)) {
            throw zzdc.zzc()
        }
        // For example, 0xC3 0xA9 gives (3 shl 6) or 0x29, which is 0xE9.
        dst[offset] = (((b1.toInt() and 0x1F) shl 6) or (b2.toInt() and 0x3F)).toChar()
    }

    @JvmStatic
    @Throws(zzdc::class)
    fun decode3Bytes(b1: Byte, b2: Byte, b3: Byte, dst: CharArray, offset: Int) {
        // A lead byte of -32 (0xE0) needs a second byte of at least 0xA0 to rule out overlong
        // forms. A lead byte of -19 (0xED) needs a second byte below 0xA0, so surrogate code
        // points are rejected.
        if (isNotTrailingByte(b2)
            // leading-byte checks
            || (b1.toInt() == -32 && b2 < -96) || (b1.toInt() == -19 && b2 >= -96) || isNotTrailingByte(b3)
        ) {
            throw zzdc.zzc()
        }
        dst[offset] = ((b1.toInt() and 0x0F shl 12) or (b2.toInt() and 0x3F shl 6) or (b3.toInt() and 0x3F)).toChar()
    }

    @JvmStatic
    @Throws(zzdc::class)
    fun decode4Bytes(b1: Byte, b2: Byte, b3: Byte, b4: Byte, dst: CharArray, offset: Int) {
        // leading byte check and byte1 check
        if (isNotTrailingByte(b2) || ((b1.toInt() shl 28) + (b2 + 112)) shr 30 != 0 || isNotTrailingByte(b3) || isNotTrailingByte(b4)) {
            throw zzdc.zzc()
        }
        val codepoint = b1.toInt() and 0x07 shl 18 or (b2.toInt() and 0x3F shl 12) or (b3.toInt() and 0x3F shl 6) or (b4.toInt() and 0x3F)
        // Splits the code point into a surrogate pair, so dst must have room at offset + 1. For
        // example, 0x1F600 gives 0xD83D and then 0xDE00.
        dst[offset] = ((codepoint ushr 10) + (Character.MIN_HIGH_SURROGATE.code - (Character.MIN_SUPPLEMENTARY_CODE_POINT ushr 10))).toChar()
        dst[offset + 1] = (Character.MIN_LOW_SURROGATE.code + (codepoint and 0x3FF)).toChar()
    }

    override fun l(str1: String?, str2: String?): String? {
        return null
    }

    @JvmStatic
    fun equalsNullable(str: String?, obj: Any?) : Boolean {
        return str === obj || str != null && str.equals(obj)
    }
}
