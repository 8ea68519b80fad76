package action

/**
 * Marks the states that end a load, with data or with an error.
 */
interface LoadResult
