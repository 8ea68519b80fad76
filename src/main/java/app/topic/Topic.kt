/*
 * Models a closed set of topics, each with an integer id and a name. Five singleton objects carry
 * fixed ids, NoneTopic carries id -1, and three classes take their id and name from callers. The
 * three classes write toString, equals and hashCode by hand over those two fields.
 */
package app.topic

/**
 * Subclasses pass the same id and name up to these properties. Equality is per concrete class, so
 * a Journey and a Lannorix with equal id and name are not equal.
 */
sealed class Topic(open val topicName: String, open val id: Int) {
    /**
     * The constructor takes id first, while Topic takes the name first, so the arguments are
     * swapped when passed up.
     */
    class Lannorix(override val id: Int, override val topicName: String) : Topic(topicName, id) {
        override fun toString(): String = "Lannorix(id=$id, topicName=$topicName)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Lannorix) return false

            if (id != other.id) return false
            if (topicName != other.topicName) return false

            return true
        }

        /**
         * Combines the same two fields that equals compares, so equal instances hash alike. For
         * example, id 3 gives 93 plus the name's hash, and any overflow wraps silently.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + topicName.hashCode()
            return result
        }
    }
    class Journey(override val id: Int, override val topicName: String) : Topic(topicName, id) {
        override fun toString(): String = "Journey(id=$id, topicName=$topicName)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Journey) return false
            if (id != other.id) return false
            if (topicName != other.topicName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + topicName.hashCode()
            return result
        }
    }
    /**
     * Objects use identity equality, so each of these equals only itself.
     */
    object ImproveSleepTopic : Topic("improve_sleep", 48)
    object MissMyExTopic : Topic("miss_my_ex", 46)
    object OvercomeBurnoutTopic : Topic("overcome_burnout", 47)
    object PostpartumDepressionTopic : Topic("postpartum_depression", 51)
    object ChakrasTopic : Topic("chakras", 49)
    /**
     * Id -1 lies outside the positive ids given to the fixed topics above.
     */
    object NoneTopic : Topic("", -1)
    /**
     * Follows the same hand-written pattern as Lannorix and Journey.
     */
    class RemoteFlowTopic(override val id: Int, override val topicName: String) : Topic(topicName, id) {
        override fun toString(): String = "RemoteFlowTopic(id=$id, topicName=$topicName)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoteFlowTopic) return false
            if (id != other.id) return false
            if (topicName != other.topicName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + topicName.hashCode()
            return result
        }
    }
}
