/*
 * A subclass of i_2 that constructs a SecureRandom once, during class initialization.
 */
package security;

import com.google.android.gms.common.api.i_2;

import java.security.SecureRandom;

public final class SecureRandomApi extends i_2 {

    static {
        new SecureRandom();
    }
}
