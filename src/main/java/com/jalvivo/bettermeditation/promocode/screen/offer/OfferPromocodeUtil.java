/*
 * Static helpers plus a shared INSTANCE implementing l1_2. joinFieldValues concatenates named map
 * entries and logs absent names. setOnce lets an AtomicReference accept one Disposable and hands
 * rejected extras to reportDoubleSubscription.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer;

import androidx.constraintlayout.motion.widget.r_2;

import com.google.android.gms.internal.measurement.zc_2;
import com.google.android.gms.measurement.internal.l1_2;
import com.google.android.gms.measurement.internal.o1_2;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class OfferPromocodeUtil implements l1_2 {
    public static final OfferPromocodeUtil INSTANCE = new OfferPromocodeUtil();

    /** Concatenates the values of the given fields in order, logging the ones that are missing. */
    public static String joinFieldValues(HashMap fields, String[] fieldNames) {
        StringBuilder sb = new StringBuilder();
        for (String fieldName : fieldNames) {
            // Names are visited in array order. With {a="1", b="0"} and names [a, c, b], the
            // result is "10" and c is logged; an empty name array gives "".
            if (fields.containsKey(fieldName)) {
                // A key mapped to null appends "null", and a non-String value throws
                // ClassCastException.
                sb.append((String) fields.get(fieldName));
            } else {
                OTLogger.a(6, "GPPHeader", "encodeToBitString: field not found " + fieldName);
            }
        }
        return sb.toString();
    }

    public static void reportDoubleSubscription(Class consumerClass) {
        String name = consumerClass.getName();
        br.a_2.b(new ProtocolViolationException(r_2.b("It is not allowed to subscribe with a(n) ", name,
                " multiple times. Please create a fresh instance of ", name,
                " and subscribe that to the target source instead.")));
    }

    /** Sets the disposable only once; a second one is disposed and reported unless already disposed. */
    public static void setOnce(AtomicReference reference, Disposable next, Class consumerClass) {
        if (next == null) {
            throw new NullPointerException("next is null");
        }
        boolean set;
        while (true) {
            // A failed compare-and-set means a value was present. If it was cleared to null before
            // the next read, the loop retries.
            if (reference.compareAndSet(null, next)) {
                set = true;
                break;
            }
            if (reference.get() != null) {
                set = false;
                break;
            }
        }
        // A rejected next is always disposed, so it never stays live unowned.
        if (!set) {
            next.dispose();
            // The DISPOSED marker means the holder was already disposed, so dropping next is
            // expected and not reported.
            if (reference.get() != DisposableHelper.DISPOSED) {
                reportDoubleSubscription(consumerClass);
            }
        }
    }

    @Override
    public Object zza() {
        List ignored = o1_2.a_7;
        return zc_2.b.zza().c();
    }
}
