/*
 * Static helpers plus a shared INSTANCE that implements l1_2. One packs the raw bits of two floats
 * into a long, and one merges two strings by alternating their characters.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode;

import com.google.android.gms.internal.measurement.zc_2;
import com.google.android.gms.measurement.internal.l1_2;
import com.google.android.gms.measurement.internal.o1_2;

import java.util.List;

public final class EnterPromocodeUtil implements l1_2 {
    public static final EnterPromocodeUtil INSTANCE = new EnterPromocodeUtil();

    /** Packs two floats into one long, the first one in the upper 32 bits. */
    public static final long packFloats(float first, float second) {
        long high = Float.floatToIntBits(first);
        // The mask keeps sign extension out of the high half: -0.0f has bits 0x80000000, which
        // would widen to 0xFFFFFFFF80000000. With first = 1.0f, the result is 0x3F80000080000000.
        long packed = Float.floatToIntBits(second) & 0xffffffffL | high << 32;
        int ignored = e0.a_2.b;
        return packed;
    }

    /** Interleaves the characters of both strings; the first may be at most one character longer. */
    public static String interleave(String first, String second) {
        int length = first.length() - second.length();
        // The first string must be as long as the second or one longer. For example, "ace" and
        // "bd" give "abcde", while "a" and "bc" throw.
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(second.length() + first.length());
        int firstLength = first.length();
        for (int i = 0; i < firstLength; i++) {
            sb.append(first.charAt(i));
            // False only on the last step, when the first string is one longer.
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    @Override
    public Object zza() {
        List ignored = o1_2.a_7;
        return zc_2.b.zza().a();
    }
}
