/*
 * Holds one shared ISO zoned date-time formatter from java.time.
 */
package app.time

import java.time.format.DateTimeFormatter

object DateTimeFormats {
    val isoZonedDateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
}
