package app.reflection

import crash.shield.CrashShield
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Utility object that provides [crash.shield.CrashShield] protected
 * wrappers around reflection APIs.
 *
 * It exposes safe methods for looking up classes, methods, and invoking them,
 * ensuring that crashes due to reflection are properly handled by the CrashShield.
 */
object ReflectionHelper {

    /**
     * Returns the Class object associated with [className] using the class loader
     * of this helper class, or `null` if the class is not found.
     *
     * @param className The fully qualified name of the class to look up.
     * @return The [Class] object for the specified class name, or `null` if not found.
     */
    fun classForName(className: String): Class<*>? {
        // When CrashShield reports this object as crashed, every call returns null at once without
        // touching reflection.
        if (CrashShield.isCrashedObject(ReflectionHelper::class.java)) return null
        return try {
            // The inner catch treats a missing class as a normal null result that is not reported.
            // Any other throwable, such as an error from the class's static initializer, reaches
            // the outer catch and is reported.
            try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(ReflectionHelper::class.java, t)
            null
        }
    }

    /**
     * Safe wrapper for `Class.getDeclaredMethod`.
     * Returns the Method or null if not found.
     */
    fun getDeclaredMethodOrNull(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>,
    ): Method? {
        if (CrashShield.isCrashedObject(ReflectionHelper::class.java)) return null
        return try {
            try {
                // This finds methods of any visibility declared on clazz itself, but not inherited
                // ones.
                clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (_: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(ReflectionHelper::class.java, t)
            null
        }
    }

    /**
     * Safe wrapper for `Class.getMethod`.
     * Returns the Method or null if not found.
     */
    fun getPublicMethodOrNull(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>,
    ): Method? {
        if (CrashShield.isCrashedObject(ReflectionHelper::class.java)) return null
        return try {
            try {
                // This finds only public methods, including inherited ones.
                clazz.getMethod(methodName, *parameterTypes)
            } catch (_: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(ReflectionHelper::class.java, t)
            null
        }
    }

    /**
     * Safe wrapper for `Method.invoke`.
     *
     * @param method: the [Method] object to be invoked
     * @param clazz: the [Class] object to cast the receiver (if present) to
     * @param receiver: pass `null` for static methods; otherwise pass the receiver instance
     * @param args: method parameters
     * @return The result of the method call, or `null` if an exception occurs
     */
    fun invokeMethod(
        method: Method,
        clazz: Class<*>,
        receiver: Any?,
        vararg args: Any
    ): Any? {
        if (CrashShield.isCrashedObject(ReflectionHelper::class.java)) return null
        try {
            // A receiver that is not an instance of clazz throws ClassCastException, which is
            // reported. A null receiver stays null for static calls.
            val safeReceiver = receiver?.let { clazz.cast(it) }
            return try {
                // A null result can also come from a void method or a method returning null.
                // Access and target failures return null without being reported, while a wrong
                // argument count or wrong types are reported.
                method.invoke(safeReceiver, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(ReflectionHelper::class.java, t)
            return null
        }
    }
}
