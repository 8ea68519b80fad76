package contextpolicy;

import android.content.Context;

/** The same flag as {@link contextfix.FragmentGetContextFix}, under the name that some bases call. */
public final class ContextWrapperPolicy {
    private ContextWrapperPolicy() {
    }

    public static boolean allowsDetachedContext(Context context) {
        return contextfix.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
