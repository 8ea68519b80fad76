package viewmodels;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * The default view-model factory of the Hilt-style activities and fragments: a view model whose
 * class name is one of the activity component's keys is built by a new view-model component
 * (ViewModelFactoryImpl); any other class goes to the framework's factory.
 */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    /** What the activity and fragment components hand out for their view models. */
    public interface FactoryHolderEntryPoint {
        FactoryHolder viewModelFactoryHolder();
    }

    /** The view-model component's providers, keyed by the view model's class name. */
    public interface ViewModelProviders {
        Map<String, Provider<ViewModel>> viewModelProviders();
    }

    public static final class FactoryHolder {
        public final Set<String> keys;
        public final ViewModelComponentBuilder builder;

        public FactoryHolder(Set<String> keys, ViewModelComponentBuilder builder) {
            this.keys = keys;
            this.builder = builder;
        }

        public ViewModelProvider.Factory wrap(ViewModelProvider.Factory delegate) {
            return new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                    if (!keys.contains(modelClass.getName())) {
                        return delegate.create(modelClass, extras);
                    }
                    RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();
                    Object component = builder.savedStateHandle(SavedStateHandleSupport.createSavedStateHandle(extras))
                            .viewModelLifecycle(lifecycle)
                            .build();
                    Provider<ViewModel> provider = ((ViewModelProviders) component).viewModelProviders().get(modelClass.getName());
                    if (provider == null) {
                        throw new IllegalStateException("Expected the component to provide " + modelClass.getName());
                    }
                    ViewModel viewModel = provider.get();
                    viewModel.addCloseable(lifecycle::dispatchOnCleared);
                    return modelClass.cast(viewModel);
                }
            };
        }
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return EntryPoints.get(fragment, FactoryHolderEntryPoint.class).viewModelFactoryHolder().wrap(delegate);
    }

    public static ViewModelProvider.Factory wrapViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory forFragment(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }
}
