package tracking

import com.jalvivo.bettermeditation.Analytics

/** The navigation's analytics: its events go to Analytics through the tracker. */
class AppAnalytics(val tracker: Analytics)
