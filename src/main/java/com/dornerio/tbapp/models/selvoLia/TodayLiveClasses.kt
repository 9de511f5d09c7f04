/*
 * Mutable holder for one of today's classes: callers set the plain flags and fill whichever item
 * fits, and the is-prefixed properties only return those flags. All three item fields start as
 * newly built empty items, so none is null even when unused.
 */
package com.dornerio.tbapp.models.selvoLia

import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType

/**
 * One class of today's schedule on a course dashboard; the flags tell which of the three items
 * holds it.
 */
class TodayLiveClasses {
    var fromSelect: Boolean = false
    var liveClass: Boolean = false
    var lesson: Boolean = false
    var liveLesson: Boolean = false
    var recordedVideo: Boolean = false
    var startTime: String = ""
    var liveClassItem = UnpurchasedLiveClassItemViewType()
    var videoItem = UnpurchasedVideoLessonItemViewType()
    var liveLessonItem = UnpurchasedLessonItemViewType()

    /**
     * Nothing here keeps the flags consistent; several may be true at once.
     */
    val isFromSelect: Boolean
        get() = fromSelect
    val isLiveClass: Boolean
        get() = liveClass
    val isLesson: Boolean
        get() = lesson
    val isLiveLesson: Boolean
        get() = liveLesson
    val isRecordedVideo: Boolean
        get() = recordedVideo
}
