/*
 * Coordinates one stream's emissions through a shared AtomicInteger and AtomicThrowable. The
 * counter marks an item in flight or a terminal signal, and the throwable gathers errors until
 * terminate() releases them. Each operation has two forms with identical logic, one for an sv.c_2
 * subscriber and one for a w_2 observer. Once a terminal signal has been counted the counter stays
 * above zero, so later items are dropped.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds;

import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.internal.play_billing.t0_2;
import com.google.android.gms.measurement.internal.l1_2;
import com.google.android.gms.measurement.internal.o1_2;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tq.w_2;

// Serializes emissions to a downstream consumer so that the terminal event is delivered only once.
public class StreamDrainHelper implements t0_2, l1_2 {
    public static final StreamDrainHelper INSTANCE = new StreamDrainHelper();

    public static void drainNextItem(sv.c_2 subscriber, Object obj, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        // Emits only when nothing is in flight. For example, the counter goes from 0 to 1 and
        // onNext runs; if drainTerminal raised it to 2 meanwhile, decrementing leaves 1, so this
        // thread sends the terminal event the other one skipped.
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            subscriber.onNext(obj);
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable terminate = atomicThrowable.terminate();
                if (terminate != null) {
                    subscriber.onError(terminate);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

    public static void drainNextItemFlow(w_2 observer, Object obj, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            observer.onNext(obj);
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable terminate = atomicThrowable.terminate();
                if (terminate != null) {
                    observer.onError(terminate);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    public static void drainTerminal(sv.c_2 subscriber, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        // A prior value of 0 means no onNext is running, so the terminal event goes out here;
        // otherwise the emitting thread sees the higher count and sends it.
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable terminate = atomicThrowable.terminate();
            if (terminate != null) {
                subscriber.onError(terminate);
            } else {
                subscriber.onComplete();
            }
        }
    }

    public static void drainTerminalFlow(w_2 observer, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable terminate = atomicThrowable.terminate();
            if (terminate != null) {
                observer.onError(terminate);
            } else {
                observer.onComplete();
            }
        }
    }

    public static void onInnerError(sv.c_2 subscriber, Throwable error, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        // addThrowable returns false once the container is terminated, so an error arriving after
        // the end goes to br.a_2.b instead of the subscriber.
        if (atomicThrowable.addThrowable(error)) {
            if (atomicInteger.getAndIncrement() == 0) {
                subscriber.onError(atomicThrowable.terminate());
            }
        } else {
            br.a_2.b(error);
        }
    }

    public static void onInnerErrorFlow(w_2 observer, Throwable error, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicThrowable.addThrowable(error)) {
            if (atomicInteger.getAndIncrement() == 0) {
                observer.onError(atomicThrowable.terminate());
            }
        } else {
            br.a_2.b(error);
        }
    }

    @Override
    public Object zza() {
        List list = o1_2.a_7;
        return ma_2.b.zza().R();
    }
}
