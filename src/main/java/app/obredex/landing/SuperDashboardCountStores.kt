package app.obredex.landing

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContextHolder
import com.dornerio.tbapp.models.misc.SuperPeltedorVisitedCount
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementCount

private const val SUPER_DASHBOARD_COUNTS_PREFS = "super_dashboard_counts"

private fun superDashboardCountPrefs(): SharedPreferences =
    AppContextHolder.application.getSharedPreferences(SUPER_DASHBOARD_COUNTS_PREFS, Context.MODE_PRIVATE)

/**
 * Announcement counts last shown per document (goal, class, ...), keyed by docId and collection.
 * Stands in for the announcementCount table; a missing entry reads as 0.
 */
internal class AnnouncementDao {

    private fun key(docId: String, collection: String) = "announcementCount:$collection:$docId"

    fun getCount(docId: String, collection: String): Int =
        superDashboardCountPrefs().getInt(key(docId, collection), 0)

    /** Replaces any count stored for the same docId and collection. */
    fun insert(count: AnnouncementCount) {
        superDashboardCountPrefs().edit()
            .putInt(key(count.docId, count.collection), count.announcementCount)
            .apply()
    }
}

/**
 * Peltedor seen counters per goal. Stands in for the superPeltedorSeenCounter table; getCount gives
 * null for a goal never counted.
 */
internal class PeltedorDao {

    private fun sessionKey(goalId: String) = "peltedorSession:$goalId"
    private fun seenKey(goalId: String) = "peltedorSeen:$goalId"

    fun getCount(goalId: String): SuperPeltedorVisitedCount? {
        val prefs = superDashboardCountPrefs()
        if (!prefs.contains(seenKey(goalId))) return null
        return SuperPeltedorVisitedCount(
            goalId,
            prefs.getInt(sessionKey(goalId), 0),
            prefs.getInt(seenKey(goalId), 0)
        )
    }

    /** Replaces the row for the same goal. */
    fun insert(count: SuperPeltedorVisitedCount) {
        superDashboardCountPrefs().edit()
            .putInt(sessionKey(count.goalId), count.userSessionCount)
            .putInt(seenKey(count.goalId), count.peltedorSeenCount)
            .apply()
    }
}
