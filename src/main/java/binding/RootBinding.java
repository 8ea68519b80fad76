package binding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding of the app: its getRoot() is the inflated layout's root.
 */
public interface RootBinding extends ViewBinding {
}
