package contexts;

import android.content.Context;

/** The same flag as {@link contextfix.FragmentGetContextFix}, under the name that some bases call. */
public final class HiltContexts {
    private HiltContexts() {
    }

    public static boolean isHiltContext(Context context) {
        return contextfix.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
