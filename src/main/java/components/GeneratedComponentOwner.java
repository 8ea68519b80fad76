package components;

import dagger.hilt.internal.GeneratedComponentManager;

/** A class that holds its own Hilt-style component (activities, fragments, services, views). */
public interface GeneratedComponentOwner extends GeneratedComponentManager<Object> {
}
