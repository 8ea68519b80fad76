package androidx.datastore.core

class d_2<T> {

    companion object {

        /**
         * Lets [initializerApi] run the [migrations], which collect their clean-up steps, then
         * runs every clean-up step even when earlier ones fail.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun <T> a(migrations: List<c_2<T>>, initializerApi: h_2<T>) {
            val cleanUps = ArrayList<suspend () -> Unit>()

            initializerApi.a(
                `DataMigrationInitializer$Companion$runMigrations$2`(migrations, cleanUps, null)
                    as suspend (T) -> T
            )

            var cleanUpError: Throwable? = null

            // Clean-ups run in the order they were added, and only if initializerApi.a returned
            // normally.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (error: Throwable) {
                    // The first failure is kept, and every later one is attached to it as
                    // suppressed.
                    if (cleanUpError == null) {
                        cleanUpError = error
                    } else {
                        cleanUpError.addSuppressed(error)
                    }
                }
            }

            // Propagate the first clean up error if there is one, with the others added as
            // suppressed exceptions
            if (cleanUpError != null) {
                throw cleanUpError
            }
        }
    }
}
