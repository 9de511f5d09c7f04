/*
 * Carries one lesson or class entry for the UI and passes it between Android components as a
 * Parcelable. The classType and streamStatus properties work out the lesson's state on each read,
 * using the YouTube and live flags and MasterclassScheduleHelper checks on the start and end
 * times. writeToParcel and LessonItemCreator.createFromParcel must handle the same fields in the
 * same order. Nullable Booleans, modulesSize and labelTag each get a presence int before their
 * value. getUniqueId fills the mutable uniqueId on first call, and that field is what gets
 * parceled.
 */
package com.dornerio.tbapp.masterclass.v2.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.masterclass.model.LessonState
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.libs.DateUtil
import java.util.UUID

@Keep
data class MasterclassUILessonItem(
    val lessonId: String?,
    val lessonName: String?,
    val startTime: String?,
    val endTime: String?,
    val scheduleDays: List<String>?,
    val mcSeriesId: String?,
    val mcSeriesName: String?,
    var reminderFlag: Boolean?,
    var isSeriesEnrolledByUser: Boolean?,
    val isForYou: Boolean? = null,
    val instructorImage: String?,
    val instructorName: String?,
    val labelTag: MasterclassUISeriesActivityTagProperties?,
    val pitchCID: String? = null,
    val isVideoModuleLive: Boolean = false,
    val videoID: String? = null,
    val modulesSize: Int? = null,
    val isYoutubeVideo: Boolean = false,
    val videoStreamStatus: String? = null,
    val ytVideoLink: String? = null,
    val classId: String? = null,
    val className: String? = null,
    val moduleClassName: String? = null,
    val isCourseClass: Boolean = false,
    var searchId: String? = null,
    var searchPage: String? = null,
    private var uniqueId: String = ""
) : Parcelable {

    /**
     * Generates and stores an id on first access when none was given.
     */
    fun getUniqueId(): String {
        // An empty string means no id has been made yet. Once it is set, every later call returns
        // the same value. For example, lessonId "L1" with a null mcSeriesId gives "L1--" followed
        // by the UUID.
        if (uniqueId.isEmpty()) {
            val uuid = UUID.randomUUID()
            uniqueId = when {
                !this.lessonId.isNullOrEmpty() -> "${this.lessonId}-${this.mcSeriesId ?: ""}-$uuid"
                // classId is used only when lessonId is null or empty. For example, classId "C2"
                // with className "Math" gives "C2-Math-" followed by the UUID.
                !this.classId.isNullOrBlank() ->
                    "${this.classId}-${this.className ?: ""}-$uuid"
                else -> uuid.toString()
            }
        }
        return uniqueId
    }

    enum class StreamStatus {
        NOT_YET_STARTED,
        STREAMING,
        STREAM_FINISHED,
        NA
    }

    /**
     * The checks run in order: YouTube first, then whether now falls in the start/end window, then
     * past versus future start. DEFAULT is used only for a non-YouTube lesson that is outside the
     * window and has no start time.
     */
    val classType: LessonState
        get() {
            val lessonStartTime = this.startTime
            return if (isYoutubeVideo) {
                if (isLiveAsPerLessonSchedule()) {
                    LessonState.LIVE_YOUTUBE_CLASS
                } else {
                    LessonState.YOUTUBE_CLASS
                }
            } else if (isLiveAsPerLessonSchedule()) {
                LessonState.LIVE_CLASS
            } else if (!lessonStartTime.isNullOrEmpty()) {
                // A null result from isPast counts as past, because only an explicit false leads
                // to FUTURE_CLASS.
                if (MasterclassScheduleHelper.isPast(lessonStartTime) != false) {
                    LessonState.PAST_CLASS
                } else {
                    LessonState.FUTURE_CLASS
                }
            } else {
                LessonState.DEFAULT
            }
        }

    /**
     * A YouTube lesson is STREAMING only inside its schedule window. For other lessons,
     * isVideoModuleLive is checked before the window, so it yields STREAMING even outside the
     * window.
     */
    val streamStatus: StreamStatus
        get() {
            return if (isYoutubeVideo) {
                if (isLiveAsPerLessonSchedule()) {
                    StreamStatus.STREAMING
                } else {
                    StreamStatus.NA
                }
            } else if (isVideoModuleLive) {
                StreamStatus.STREAMING
            } else if (isLiveAsPerLessonSchedule()) {
                // Inside the window, "finished" or "recording" give STREAM_FINISHED. Any other
                // value, including null, gives NOT_YET_STARTED.
                if (this.videoStreamStatus == "finished" || this.videoStreamStatus == "recording") {
                    StreamStatus.STREAM_FINISHED
                } else {
                    StreamStatus.NOT_YET_STARTED
                }
            } else {
                StreamStatus.NA
            }
        }

    /**
     * Formats the start date when [useStartDate] is set, otherwise the schedule days with the start time.
     */
    fun getScheduleString(useStartDate: Boolean = false): String {
        // A null startTime is passed to the formatter as an empty string.
        if (useStartDate) {
            return DateUtil.formatDate(startTime ?: "")
        }
        return MasterclassScheduleHelper.formatScheduleLabel(scheduleDays ?: emptyList(), startTime ?: "")
    }

    fun isFutureClass() = MasterclassScheduleHelper.isUpcoming(startTime ?: "")

    /**
     * Null start or end times reach the helper as empty strings.
     */
    fun isLiveAsPerLessonSchedule() = MasterclassScheduleHelper.isWithinWindow(startTime ?: "", endTime ?: "")

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasterclassUILessonItem> = LessonItemCreator()
    }

    class LessonItemCreator : Parcelable.Creator<MasterclassUILessonItem> {
        /**
         * Arguments are read positionally, so they must match the write order in writeToParcel.
         * Each nullable Boolean or Int reads a presence int and then a value int only if the flag
         * is nonzero. A null uniqueId becomes "", so getUniqueId will generate a fresh one.
         */
        override fun createFromParcel(parcel: Parcel) = MasterclassUILessonItem(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.createStringArrayList(), parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else MasterclassUISeriesActivityTagProperties.CREATOR.createFromParcel(parcel),
            parcel.readString(), parcel.readInt() != 0, parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0, parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readInt() != 0, parcel.readString(), parcel.readString(),
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<MasterclassUILessonItem?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(lessonId)
            writeString(lessonName)
            writeString(startTime)
            writeString(endTime)
            writeStringList(scheduleDays)
            writeString(mcSeriesId)
            writeString(mcSeriesName)
            // A null value is written as a single 0. A present value is written as 1 followed by
            // the value; for example, reminderFlag false writes 1 then 0.
            if (reminderFlag == null) writeInt(0) else { writeInt(1); writeInt(if (reminderFlag!!) 1 else 0) }
            if (isSeriesEnrolledByUser == null) writeInt(0) else { writeInt(1); writeInt(if (isSeriesEnrolledByUser!!) 1 else 0) }
            if (isForYou == null) writeInt(0) else { writeInt(1); writeInt(if (isForYou) 1 else 0) }
            writeString(instructorImage)
            writeString(instructorName)
            // After flag 1, labelTag writes its own fields inline. The reader parses them with
            // MasterclassUISeriesActivityTagProperties.CREATOR at the matching position.
            if (labelTag == null) writeInt(0) else { writeInt(1); labelTag.writeToParcel(this, flags) }
            writeString(pitchCID)
            writeInt(if (isVideoModuleLive) 1 else 0)
            writeString(videoID)
            if (modulesSize == null) writeInt(0) else { writeInt(1); writeInt(modulesSize!!) }
            writeInt(if (isYoutubeVideo) 1 else 0)
            writeString(videoStreamStatus)
            writeString(ytVideoLink)
            writeString(classId); writeString(className); writeString(moduleClassName)
            writeInt(if (isCourseClass) 1 else 0)
            // uniqueId is written as stored rather than through getUniqueId. An id that was never
            // requested is therefore sent as an empty string, and the receiving copy generates its
            // own.
            writeString(searchId); writeString(searchPage); writeString(uniqueId)
        }
    }
}
