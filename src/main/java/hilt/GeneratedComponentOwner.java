package hilt;

/** The same as {@link components.GeneratedComponentOwner}, under the name that some bases import. */
public interface GeneratedComponentOwner extends components.GeneratedComponentOwner {
}
