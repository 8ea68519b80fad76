package viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/** The same factory as {@link viewmodels.ViewModelFactories}, under the name that some bases call. */
public final class DefaultViewModelFactories {
    private DefaultViewModelFactories() {
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return viewmodels.ViewModelFactories.getFragmentFactory(fragment, delegate);
    }
}
