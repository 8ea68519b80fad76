package com.jalvivo.bettermeditation.presentation.screens.journeys.preview;

import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.measurement.internal.l1_2;
import com.google.android.gms.measurement.internal.o1_2;

import java.util.List;

public final class HashTableUtil implements l1_2 {
    public static final HashTableUtil INSTANCE = new HashTableUtil();

    // Power-of-two table size for the expected entry count, kept under the load factor and capped at 2^30.
    public static int closedTableSize(int expectedSize, double loadFactor) {
        // Sizes below 2, including zero and negatives, count as 2, so the result is never below 2.
        int size = Math.max(expectedSize, 2);
        int highestOneBit = Integer.highestOneBit(size);
        // Example: 100 entries at 0.75 gives highestOneBit 64 and limit 48, so the size is 128.
        // With 16 entries at 1.0 the size stays 16.
        if (size > (int) (loadFactor * highestOneBit)) {
            int doubled = highestOneBit << 1;
            // Above 2^30 the shift overflows to a negative value, which this test catches.
            return doubled <= 0 ? 1073741824 : doubled;
        }
        return highestOneBit;
    }

    // Scrambles the bits of a hash code so that low bits spread evenly.
    public static int smear(int hashCode) {
        // The products are computed in long and then cast, keeping the low 32 bits just as int
        // overflow would.
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    public static int smearedHash(Object o) {
        // A null key hashes as 0 before smearing.
        return smear(o == null ? 0 : o.hashCode());
    }

    @Override // com.google.android.gms.measurement.internal.l1_2
    public Object zza() {
        List list = o1_2.a_7;
        return ma_2.b.zza().J();
    }
}
