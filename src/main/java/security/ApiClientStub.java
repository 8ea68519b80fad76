/*
 * A final subclass of i_2 that declares no members of its own.
 */
package security;

import com.google.android.gms.common.api.i_2;

public final class ApiClientStub extends i_2 {
}
