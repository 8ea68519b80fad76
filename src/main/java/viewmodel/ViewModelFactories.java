package viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/** The same factory as {@link viewmodels.ViewModelFactories}, under the names that some bases call. */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return viewmodels.ViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory create(Fragment fragment, ViewModelProvider.Factory delegate) {
        return viewmodels.ViewModelFactories.getFragmentFactory(fragment, delegate);
    }
}
