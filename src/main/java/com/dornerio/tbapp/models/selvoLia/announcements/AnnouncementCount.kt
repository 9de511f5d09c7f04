/*
 * Holds the announcement count for one document in a named collection.
 */
package com.dornerio.tbapp.models.selvoLia.announcements

import androidx.annotation.Keep

@Keep
data class AnnouncementCount(val docId : String,val collection : String,val announcementCount : Int)
