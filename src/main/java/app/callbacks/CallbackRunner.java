/*
 * Runs each callback held by PendingCallbacks in iteration order and then clears the shared
 * running flag. If any callback throws, the loop ends and the later callbacks are skipped. The
 * error is then reported to CrashShield under PendingCallbacks, after the flag is cleared.
 */
package app.callbacks;

import crash.shield.CrashShield;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackRunner implements Runnable {
    @Override
    public final void run() {
        AtomicBoolean running = PendingCallbacks.running;

        // When PendingCallbacks is marked crashed, nothing runs and the running flag keeps
        // whatever value it had.
        if (CrashShield.isCrashedObject(PendingCallbacks.class)) {
            return;
        }

        try {
            Iterator iterator = PendingCallbacks.callbacks.iterator();
            while(iterator.hasNext()) {
                PendingCallbacks.Callback callback = (PendingCallbacks.Callback) iterator.next();
                callback.invoke();
            }
        } catch (Throwable t) {
            // The flag is reset before reporting; a failure while resetting replaces the original error
            Throwable reported = t;
            try {
                running.set(false);
            } catch (Throwable resetError) {
                reported = resetError;
            }
            CrashShield.reportCrash(PendingCallbacks.class, reported);
            return;
        }

        // Reached only after every callback returned normally.
        try {
            running.set(false);
        } catch(Throwable t) {
            CrashShield.reportCrash(PendingCallbacks.class, t);
        }
    }
}
