/*
 * Models one masterclass lesson or series entry and lets it pass between Android components as a
 * Parcelable. Several read-only accessors search the modules list for the first entry whose type
 * is exactly "Live Class" and expose that entry's id, stream status, name or video link.
 * Enrollment and class-type checks read the type and the enrollment flags. writeToParcel and
 * CREATOR.createFromParcel use a hand-written field layout, so both must keep the same order of
 * fields and the same encoding, or every field after a mismatch is read wrongly.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dornerio.tbapp.models.masterclassmodule.v2.common.ActivityTagColorTheme
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassInstructorItem
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesActivityTag
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesSchedule
import com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo.TagInfoResponseData

/**
 * Constructor defaults apply only when a caller leaves an argument out; createFromParcel passes
 * every argument, so a null read back stays null. isEnrolled, searchId and searchPage are var and
 * can change after construction.
 */
@Keep
data class MasterclassLessonItem(
    val _id: String?,
    val mcSeriesId: String?,
    val mcSeriesName: String?,
    var isEnrolled: Boolean?,
    val isAutoEnrolled: Boolean? = false,
    val isForYou: Boolean? = null,
    val reminderFlag: Boolean? = null,
    val instructors: List<MasterclassInstructorItem>?,
    val properties: MasterclassLessonItemProperties?,
    val schedule: MasterclassSeriesSchedule?,
    val activityTags: List<MasterclassSeriesActivityTag>?,
    val colorTheme: ActivityTagColorTheme?,
    val pitchCids: List<String>? = listOf(),
    val modules: List<MasterclassLessonItemModule>? = null,
    val groupingTags:List<com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo.TagInfoResponseData>? = null,
    val type: String? = null,
    val classId: String? = null,
    val className: String? = null,
    var searchId: String? = null,
    var searchPage: String? = null
) : Parcelable {

    /**
     * Gives null when pitchCids is null or empty, otherwise the first id.
     */
    val pitchCID: String?
        get() = pitchCids?.getOrNull(0)

    /**
     * Matches "Live Class" case-sensitively and takes the first match. videoStreamStatus and
     * moduleLiveClassName use the same search, so the three getters describe one module.
     */
    val videoID: String?
        get() = modules?.find { it.type == "Live Class" }?.id

    val videoStreamStatus: String?
        get() = modules?.find { it.type == "Live Class" }?.streamStatus

    /**
     * Unlike the sibling getters, this adds a hosting-medium test compared ignoring case. With two
     * "Live Class" modules where only the second is hosted on YouTube, it returns the second
     * module's URL while videoID returns the first module's id. A null hostingMedium fails the
     * test.
     */
    val youtubeVideoLinkIfExists: String?
        get() = modules?.find { it -> it.type == "Live Class" && it.hostingMedium.equals("Youtube", true) }?.videoUrl

    val moduleLiveClassName: String?
        get() = modules?.find { it.type == "Live Class" }?.name

    /**
     * A null type gives false; "Class" and "CLASS" give true.
     */
    fun isTypeClass() = type.equals("class", ignoreCase = true)

    /**
     * For a class only isEnrolled must be true. For anything else auto-enrolled entries do not
     * count. Example: isEnrolled=true with isAutoEnrolled=true gives true for type "class" and
     * false for a series. isAutoEnrolled must be exactly false, so null also gives false.
     */
    fun isSeriesEnrolledByUser() = if(isTypeClass()) isEnrolled == true else ( isEnrolled == true && isAutoEnrolled == false)

    /**
     * The module must be a "Live Class" and have isLive == true. This need not be the module that
     * videoID reports.
     */
    fun isVideoModuleLive() =
        modules?.find { it.type == "Live Class" && it.isLive == true } != null

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents() = 0

    /**
     * The order of writes here is the wire format that createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(this@MasterclassLessonItem._id)
        writeString(this@MasterclassLessonItem.mcSeriesId)
        writeString(this@MasterclassLessonItem.mcSeriesName)
        // Each nullable Boolean is a presence int followed by a value int only when present.
        // isEnrolled=false writes 1 then 0, and null writes a single 0.
        if (this@MasterclassLessonItem.isEnrolled == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(if (this@MasterclassLessonItem.isEnrolled == true) 1 else 0)
        }
        if (this@MasterclassLessonItem.isAutoEnrolled == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(if (this@MasterclassLessonItem.isAutoEnrolled) 1 else 0)
        }
        if (this@MasterclassLessonItem.isForYou == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(if (this@MasterclassLessonItem.isForYou) 1 else 0)
        }
        if (this@MasterclassLessonItem.reminderFlag == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(if (this@MasterclassLessonItem.reminderFlag) 1 else 0)
        }
        // Each nullable list is a presence flag, then its size, then each item written by the
        // item's own writeToParcel. The reader uses the size to know how many items to rebuild.
        if (this@MasterclassLessonItem.instructors == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(this@MasterclassLessonItem.instructors.size)
            for (item in this@MasterclassLessonItem.instructors) {
                item.writeToParcel(out, flags)
            }
        }
        // Nested nullable objects use the same presence flag, then their own serialized fields.
        if (this@MasterclassLessonItem.properties == null) writeInt(0)
        else {
            writeInt(1)
            this@MasterclassLessonItem.properties.writeToParcel(out, flags)
        }
        if (this@MasterclassLessonItem.schedule == null) writeInt(0)
        else {
            writeInt(1)
            this@MasterclassLessonItem.schedule.writeToParcel(out, flags)
        }
        if (this@MasterclassLessonItem.activityTags == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(this@MasterclassLessonItem.activityTags.size)
            for (item in this@MasterclassLessonItem.activityTags) {
                item.writeToParcel(out, flags)
            }
        }
        if (this@MasterclassLessonItem.colorTheme == null) writeInt(0)
        else {
            writeInt(1)
            this@MasterclassLessonItem.colorTheme.writeToParcel(out, flags)
        }
        // Parcel.writeStringList encodes null and length itself, so no presence flag is written
        // here. createStringArrayList is the matching reader.
        writeStringList(this@MasterclassLessonItem.pitchCids)
        if (this@MasterclassLessonItem.modules == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(this@MasterclassLessonItem.modules.size)
            for (item in this@MasterclassLessonItem.modules) {
                item.writeToParcel(out, flags)
            }
        }
        if (this@MasterclassLessonItem.groupingTags == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(this@MasterclassLessonItem.groupingTags.size)
            for (item in this@MasterclassLessonItem.groupingTags) {
                item.writeToParcel(out, flags)
            }
        }
        // These trailing strings must stay in this order to line up with the five reads at the end
        // of createFromParcel.
        writeString(this@MasterclassLessonItem.type)
        writeString(this@MasterclassLessonItem.classId)
        writeString(this@MasterclassLessonItem.className)
        writeString(this@MasterclassLessonItem.searchId)
        writeString(this@MasterclassLessonItem.searchPage)
    }

    /**
     * Android finds the creator through the static CREATOR field, so the companion keeps that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<MasterclassLessonItem> {
        override fun createFromParcel(parcel: Parcel): MasterclassLessonItem = with(parcel) {
            val _id = readString()
            val mcSeriesId = readString()
            val mcSeriesName = readString()
            var isEnrolled: Boolean? = null
            // A nonzero presence flag means a value int follows. Zero leaves the field null and
            // consumes nothing more.
            if (readInt() != 0) {
                isEnrolled = readInt() != 0
            }
            var isAutoEnrolled: Boolean? = null
            if (readInt() != 0) {
                isAutoEnrolled = readInt() != 0
            }
            var isForYou: Boolean? = null
            if (readInt() != 0) {
                isForYou = readInt() != 0
            }
            var reminderFlag: Boolean? = null
            if (readInt() != 0) {
                reminderFlag = readInt() != 0
            }
            var instructors: ArrayList<MasterclassInstructorItem>? = null
            if (readInt() != 0) {
                val instructorsSize = readInt()
                // The list is pre-sized with the count written by writeToParcel, then filled by
                // that many nested reads.
                instructors = ArrayList(instructorsSize)
                for (i in 0 until instructorsSize) {
                    val item = MasterclassInstructorItem.CREATOR.createFromParcel(this)
                    instructors.add(item)
                }
            }
            var properties: MasterclassLessonItemProperties? = null
            if (readInt() != 0) {
                properties = MasterclassLessonItemProperties.CREATOR.createFromParcel(this)
            }
            var schedule: MasterclassSeriesSchedule? = null
            if (readInt() != 0) {
                schedule = MasterclassSeriesSchedule.CREATOR.createFromParcel(this)
            }
            var activityTags: ArrayList<MasterclassSeriesActivityTag>? = null
            if (readInt() != 0) {
                val activityTagsSize = readInt()
                activityTags = ArrayList(activityTagsSize)
                for (i in 0 until activityTagsSize) {
                    val item = MasterclassSeriesActivityTag.CREATOR.createFromParcel(this)
                    activityTags.add(item)
                }
            }
            var colorTheme: ActivityTagColorTheme? = null
            if (readInt() != 0) {
                colorTheme = ActivityTagColorTheme.CREATOR.createFromParcel(this)
            }
            // Gives null if null was written and an empty list if an empty list was written,
            // mirroring writeStringList.
            val pitchCids = createStringArrayList()
            var modules: ArrayList<MasterclassLessonItemModule>? = null
            if (readInt() != 0) {
                val modulesSize = readInt()
                modules = ArrayList(modulesSize)
                for (i in 0 until modulesSize) {
                    val item = MasterclassLessonItemModule.CREATOR.createFromParcel(this)
                    modules.add(item)
                }
            }
            var groupingTags: ArrayList<TagInfoResponseData>? = null
            if (readInt() != 0) {
                val groupingTagsSize = readInt()
                groupingTags = ArrayList(groupingTagsSize)
                for (i in 0 until groupingTagsSize) {
                    val item = TagInfoResponseData.CREATOR.createFromParcel(this)
                    groupingTags.add(item)
                }
            }
            val type = readString()
            val classId = readString()
            val className = readString()
            val searchId = readString()
            val searchPage = readString()
            // Arguments are positional and must follow the constructor's parameter order. Swapping
            // two same-typed neighbours such as classId and className would compile but exchange
            // their values.
            com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem(
                _id, mcSeriesId, mcSeriesName, isEnrolled, isAutoEnrolled, isForYou,
                reminderFlag, instructors, properties, schedule, activityTags, colorTheme, pitchCids, modules, groupingTags, type,
                classId, className, searchId, searchPage)
        }

        /**
         * Supplies the typed array the Parcelable contract asks for, with every slot null.
         */
        override fun newArray(size: Int): Array<MasterclassLessonItem?> = arrayOfNulls(size)
    }
}
