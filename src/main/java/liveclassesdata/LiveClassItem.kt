package liveclassesdata

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

/** One live class of the list, with the day heading shown above the first class of each day. */
data class LiveClassItem(
    val heading: String?,
    val lesson: MasterclassUILessonItem
)
