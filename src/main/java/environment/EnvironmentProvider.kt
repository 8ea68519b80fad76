package environment

/**
 * Prepares the build environment before an SDK that depends on it starts.
 */
interface EnvironmentProvider {
    fun prepare()
}
