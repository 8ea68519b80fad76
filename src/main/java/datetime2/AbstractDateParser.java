/*
 * Builds, once at class initialization, a shared list of six ISO 8601 date formats and a
 * per-thread cache of date formats for the subtypes to use. The formats run from full timestamps
 * with milliseconds and zone offset down to a bare date.
 */
package datetime2;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;

import dates.DateFormatFactory;

/**
 * Holds the default ISO 8601 date formats and a per-thread set of date formats.
 *
 * @param <SELF> the concrete subtype.
 */
public abstract class AbstractDateParser<SELF extends AbstractDateParser<SELF>>
        extends SelfReturning<SELF, Date> {

    /**
     * Holds the six formats in the order declared below. The list is raw-typed, so callers must
     * cast its elements to DateFormat.
     */
    public static final ArrayList alistDateFormats;

    /**
     * Each thread gets its own empty insertion-ordered set on first access through withInitial,
     * because DateFormat instances keep mutable parse state and are not safe to share across
     * threads.
     */
    public static final ThreadLocal<LinkedHashSet<DateFormat>> dateFormatCache;

    static {
        DateFormat[] formats = {DateFormatFactory.create("yyyy-MM-dd'T'HH:mm:ss.SSSX"),
                DateFormatFactory.create("yyyy-MM-dd'T'HH:mm:ss.SSS"),
                DateFormatFactory.create("yyyy-MM-dd HH:mm:ss.SSS"),
                DateFormatFactory.create("yyyy-MM-dd'T'HH:mm:ssX"),
                DateFormatFactory.create("yyyy-MM-dd'T'HH:mm:ss"),
                DateFormatFactory.create("yyyy-MM-dd")};
        ArrayList list = new ArrayList<>();
        Collections.addAll(list, formats);
        alistDateFormats = list;
        dateFormatCache = ThreadLocal.withInitial(LinkedHashSet::new);
    }
}
