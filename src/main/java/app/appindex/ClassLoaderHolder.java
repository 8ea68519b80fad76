package app.appindex;

public final class ClassLoaderHolder {
  // Not a compile-time constant, so reading it initializes this class.
  public static final int VERSION;

  static {
    VERSION = 0;
    // Initialization also fetches this class's class loader.
    ClassLoaderHolder.class.getClassLoader();
  }
}
