package mappers

import app.time2.TimeProvider

/**
 * Holds the clock that MapWebPurchasesModel reads to tell active web purchases from expired ones.
 */
class WebPurchasesMapper(val timeProvider: TimeProvider)
