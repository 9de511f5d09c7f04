package com.dornerio.tbapp.models.selvoLia

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * One module on the course timetable (a class, test, quiz, notes ...): when it runs, how the
 * calendar draws it, and what the detail panel shows and opens.
 */
@Keep
@Parcelize
data class TimetableEvent(
    val timetableId: Int,
    val moduleId: String,
    val moduleName: String,
    /** The module type shown on the calendar, e.g. "Live Class". */
    val type: String,
    val subjectName: String,
    val startFrom: Calendar,
    val endTime: Calendar,
    /** The server start time, as the detail panel formats it. */
    val startTime: String?,
    val backgroundColor: Int,
    val textColor: Int,
    val clickTag: String,
    /** A live or doubt class (the modules that go live). */
    val nonLiveModule: Boolean,
    val wasLive: Boolean,
    val willBeLive: Boolean,
    val startingSoon: Boolean,
    val isClassRescheduled: Boolean,
    val rescheduledClassName: String,
    val showGoToModuleCta: Boolean,
    val duration: String,
    val questionCount: Int,
    val totalMarks: String,
    val instructor: Instructor?
) : Parcelable {

    /** The teacher of the module. */
    @Keep
    @Parcelize
    data class Instructor(
        val name: String?,
        val image: String?,
        val companyLogo: String?,
        val shortBio: String?
    ) : Parcelable
}
