/*
 * Orders InstrumentData values by delegating to their own a method, for sendReports' sort.
 */
package app.crashreport

import com.facebook.internal.instrument.InstrumentData

internal class InstrumentDataComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        return o1.a(o2)
    }
}
