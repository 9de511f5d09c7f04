/*
 * Turns a course's announcements into list items holding a message and a display date.
 * getSelvoLiaAnnouncements requests announcements of type "classes", and the mapping runs whenever
 * the returned Single emits.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.SelvoLiaApi
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class SelvoLiaAnnouncementRepo(private val resources: Resources) : BaseRepo() {

    private val announcementService: SelvoLiaApi = retrofit.create(SelvoLiaApi::class.java)

    /**
     * Future timestamps are shown as a 12-hour time, while past ones, or one equal to the current
     * millisecond, are shown as relative time using the given resources.
     */
    private fun formatAnnouncementDate(dateString: String): String {
        val parsed = AppUtils.parseServerTime(dateString)
        return if (parsed.time - System.currentTimeMillis() > 0) {
            DateUtils2.formatTime12(dateString)
        } else {
            DateUtils2.timeAgo(resources, AppUtils.parseServerTime(dateString))
        }
    }

    /**
     * A null announcements list yields an empty list.
     */
    private fun buildAnnouncementItems(result: GetAnnouncementsResponse): ArrayList<Any> {
        val items = ArrayList<Any>()
        val mAnnouncements = SelvoLiaAnnouncementItem()
        val announcements = result.data.announcements
        if (announcements == null) {
            return items
        } else {
            for (a in announcements) {
                val echo = SelvoLiaAnnouncementItem()
                echo.announcementTitle = a.msg
                echo.announcementDate =
                    formatAnnouncementDate(a.createdOn)
                items.add(echo)
            }
        }

        // Reversing puts the items in the opposite order to the response.
        items.reverse()
        return items
    }

    fun getSelvoLiaAnnouncements(courseId: String): Single<ArrayList<Any>> {
        return announcementService
            .observeGenAnnouncements(courseId, "classes")
            .map { result: GetAnnouncementsResponse -> this.buildAnnouncementItems(result) }
    }
}
