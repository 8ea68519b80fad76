/*
 * Offers static helpers that keep no state: a guard requiring a class file's minor version to mark
 * a preview build, a formatted state check, last-element arithmetic for Int and Long progressions,
 * and removal of a trailing continuation parameter. The guard first applies its name exemptions,
 * then loads bytecode through the class loader, then reads the header.
 */
package util.core

import java.io.DataInputStream
import java.io.IOException
import java.util.Arrays
import java.util.regex.Pattern

object BytecodeUtils {

    /**
     * Checks that the class of the given object was compiled with `--enable-preview`. ASM's own
     * test, trace and check classes are exempt.
     *
     * @param classUnderTest  the class to be tested.
     */
    @JvmStatic
    fun checkClassVersion(classUnderTest: Any) {
        val clazz: Class<*> = classUnderTest.javaClass
        // Resources and the exemption patterns use slash-separated internal names, so a.b.C
        // becomes a/b/C.
        val internalClassName = clazz.name.replace('.', '/')
        // Exempt classes sit under net/bytebuddy/jar/asm/ and either contain Test$ or match a
        // Trace…Visitor or Check…Adapter name, optionally followed by a nested suffix such as $1.
        if (internalClassName.startsWith("net/bytebuddy/jar/asm/")
            && (internalClassName.contains("Test\$")
                    || Pattern.matches(
                "net/bytebuddy/jar/asm/util/Trace(Annotation|Class|Field|Method|Module|RecordComponent|Signature)Visitor(\\$.*)?",
                internalClassName
            )
                    || Pattern.matches(
                "net/bytebuddy/jar/asm/util/Check(Annotation|Class|Field|Method|Module|RecordComponent|Signature)Adapter(\\$.*)?",
                internalClassName
            ))
        ) {
            return
        }
        val inputStream = clazz.classLoader.getResourceAsStream("$internalClassName.class")
            ?: throw IllegalStateException("Bytecode not available, can't check class version")
        val minorVersion: Int = try {
            // The class file header is a four-byte magic number followed by a two-byte minor
            // version, so the int is read and skipped. The use block closes the stream whether
            // reading succeeds or fails.
            DataInputStream(inputStream).use { dataInputStream ->
                dataInputStream.readInt()
                dataInputStream.readUnsignedShort()
            }
        } catch (e: IOException) {
            throw IllegalStateException("I/O error, can't check class version", e)
        }
        // Preview class files carry the minor version 0xFFFF
        checkArgument(minorVersion == 65535, "ASM9_EXPERIMENTAL can only be used by classes compiled with --enable-preview")
    }

    /**
     * Throws an [IllegalStateException] with the formatted message when the condition is false.
     */
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String, vararg args: Any?) {
        // Formatting happens only inside the lambda, so it runs only when the condition fails.
        check(condition) { message.format(*args) }
    }

    /**
     * Returns the last element reached when stepping from [start] towards [end] with [step].
     */
    @JvmStatic
    fun progressionLastElement(start: Int, end: Int, step: Int): Int {
        // For a nonempty range, end is pulled back to the nearest value congruent to start modulo
        // step. Otherwise end is returned unchanged.
        var last = end
        if (step > 0) {
            if (start < end) {
                val endRem = end % step
                // Kotlin's % keeps the sign of the dividend, so negative remainders get step
                // added. For example, start -5, end 5, step 3 gives startMod 1, endMod 2,
                // difference 1 and last 4.
                val endMod = if (endRem < 0) endRem + step else endRem
                val startRem = start % step
                val difference = (endMod - (if (startRem < 0) startRem + step else startRem)) % step
                last -= if (difference < 0) difference + step else difference
            }
        } else {
            // This branch is reached only for step <= 0, so the test catches only zero.
            if (step >= 0) {
                throw IllegalArgumentException("Step is zero.")
            }
            // For start 10, end 1, step -4: startMod is 2, endMod is 1 and difference is 1, so
            // last is 2, matching the sequence 10, 6, 2.
            if (start > end) {
                val negatedStep = -step
                val startRem = start % negatedStep
                val startMod = if (startRem < 0) startRem + negatedStep else startRem
                val endRem = end % negatedStep
                val difference = (startMod - (if (endRem < 0) endRem + negatedStep else endRem)) % negatedStep
                last += if (difference < 0) difference + negatedStep else difference
            }
        }
        return last
    }

    /**
     * Returns the last element reached when stepping from [start] towards [end] with [step].
     */
    @JvmStatic
    fun progressionLastElement(start: Long, end: Long, step: Long): Long {
        // Mirrors the Int overload using Long arithmetic. For example, start 0, end 10, step 3
        // gives difference 1 and last 9.
        var last = end
        if (step > 0L) {
            if (start < end) {
                val endRem = end % step
                val endMod = if (endRem < 0L) endRem + step else endRem
                val startRem = start % step
                val difference = (endMod - (if (startRem < 0L) startRem + step else startRem)) % step
                last -= if (difference < 0L) difference + step else difference
            }
        } else {
            if (step >= 0L) {
                throw IllegalArgumentException("Step is zero.")
            }
            if (start > end) {
                val negatedStep = -step
                val startRem = start % negatedStep
                val startMod = if (startRem < 0L) startRem + negatedStep else startRem
                val endRem = end % negatedStep
                val difference = (startMod - (if (endRem < 0L) endRem + negatedStep else endRem)) % negatedStep
                last += if (difference < 0L) difference + negatedStep else difference
            }
        }
        return last
    }

    /**
     * Drops a trailing continuation class from the parameter types, if there is one.
     */
    @JvmStatic
    fun dropContinuationParameter(types: Array<Class<*>>): Array<Class<*>> {
        // The same array comes back when nothing is dropped. A match yields a copy that is one
        // slot shorter.
        var result = types
        val length = types.size
        if (length > 0) {
            val lastIndex = length - 1
            val name = types[lastIndex].name
            // Only the final slot is compared, and only against these two exact names.
            if (name == "kotlin.coroutines.c" || name == "kotlin.coroutines.experimental.Continuation") {
                result = Arrays.copyOf(types, lastIndex)
            }
        }
        return result
    }
}
