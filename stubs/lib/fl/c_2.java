package fl;

/**
 * Stand-in for the binder that receives the Google app's shortcut-lookup answer (its service is not on this
 * machine, so no answer comes).
 */
public abstract class c_2 extends android.os.Binder {
}
