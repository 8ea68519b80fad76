package app.lookup

/**
 * Lookup interface. It has three methods
 * [lookup]
 * [queryList]
 * [queryListById]
 */
interface ObjectRegistry {

    /**
     * The lookup method is used to get the object tied to some key.
     */
    fun lookup(objectKey: String): Any?


    /**
     * Gets all objects of some type.
     *
     * @param targetClass the class of the objects in the list
     * @param jsonName The name of the json file
     */
    fun <T> queryList(targetClass: Class<T>, jsonName: String): ArrayList<T>

    /**
     * Gets all objects of some type by an id.
     *
     * @param targetClass the class of the objects in the list
     * @param jsonId The id to query by
     */
    fun <T> queryListById(jsonId: Int, targetClass: Class<T>): ArrayList<T>

}
