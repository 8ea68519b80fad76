package datetime2;

/**
 * Generic base type bound to its own subtype and to the type of the actual value.
 */
public abstract class SelfReturning<SELF extends SelfReturning<SELF, ACTUAL>, ACTUAL> {
}
