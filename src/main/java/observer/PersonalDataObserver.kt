package observer

/**
 * Observes the personal-data state of type T; implementations are lifecycle observers of the process.
 */
interface PersonalDataObserver<T>
