package contextfix;

import android.content.Context;

/** Hilt's flag that lets a fragment's getContext() keep its wrapper after detach; handed on to Hilt. */
public final class FragmentGetContextFix {
    private FragmentGetContextFix() {
    }

    public static boolean isFragmentGetContextFixDisabled(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
