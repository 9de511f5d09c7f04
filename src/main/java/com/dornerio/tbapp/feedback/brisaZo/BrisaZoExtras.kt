/*
 * Carries the rated item, and where it was rated, to the feedback sheet, including across a
 * Parcel. Each stored value is taken from alternative constructor names. The alias properties read
 * and write those same stored values, and the nullable setters store null as an empty string.
 * writeToParcel and createFromParcel must keep one order: ten strings, then isFromLesson, then
 * showBadge.
 */
package com.dornerio.tbapp.feedback.brisaZo

import android.os.Parcel
import android.os.Parcelable

/**
 * What a feedback (BrisaZo) sheet is about: the rated item ([docId] in [collection], of [type] and
 * [innerType]), its name and the sheet title, the screen it was asked on, and the course, parent
 * and session it belongs to. Screens name the same values differently when they build it, so each
 * value takes the first of its names that is set.
 */
class BrisaZoExtras(
    onsiteEntityId: String? = null,
    onsiteEntityType: String? = null,
    sourceScreen: String? = null,
    sourceScreenAdditionalInfo: String? = null,
    importantInfo: String? = null,
    screenTitle: String? = null,
    cdiLeadId: String? = null,
    isFromLesson: Boolean = false,
    courseId: String? = null,
    resourceId: String? = null,
    resourceType: String? = null,
    resourceSubType: String? = null,
    customDimension: String? = null,
    header: String? = null,
    title: String? = null,
    sourceOfFeedback: String? = null,
    showBadge: Boolean = false,
    feedbackId: String? = null,
    feedbackCollection: String? = null,
    feedbackEventType: String? = null,
    sessionId: String? = null,
) : Parcelable {

    /**
     * The first non-null name wins: resourceId = "r1" with feedbackId = "f1" gives "r1", and with
     * none given the value is "". The setter is renamed on the JVM because setDocId(String?) below
     * would otherwise have the same signature.
     */
    @set:JvmName("assignDocId")
    var docId: String = onsiteEntityId ?: resourceId ?: feedbackId.orEmpty()

    @set:JvmName("assignCollection")
    var collection: String = onsiteEntityType ?: resourceType ?: feedbackCollection.orEmpty()

    @set:JvmName("assignType")
    var type: String = sourceScreen ?: resourceSubType ?: feedbackEventType.orEmpty()

    @set:JvmName("assignInnerType")
    var innerType: String = sourceScreenAdditionalInfo ?: customDimension.orEmpty()

    @set:JvmName("assignEntityName")
    var entityName: String = importantInfo ?: header.orEmpty()

    /**
     * Inside this initializer, title names the constructor parameter, so screenTitle wins over it.
     */
    var title: String = screenTitle ?: title.orEmpty()

    @set:JvmName("assignScreen")
    var screen: String = cdiLeadId ?: sourceOfFeedback.orEmpty()

    var isFromLesson: Boolean = isFromLesson

    @set:JvmName("assignCourseId")
    var courseId: String = courseId.orEmpty()

    /**
     * This is not a constructor parameter, so it stays null unless setPid or the parcel reader
     * sets it.
     */
    @set:JvmName("assignPid")
    var pid: String? = null

    var sessionId: String = sessionId.orEmpty()
    var showBadge: Boolean = showBadge

    /** The same values under the names the notes and course screens use. */
    var entityId: String
        get() = docId
        set(value) { docId = value }
    var entityType: String
        get() = collection
        set(value) { collection = value }
    var entitySubtype: String
        get() = type
        set(value) { type = value }
    /**
     * Writing through productId or productType changes courseId or innerType, so those values
     * travel in the parcel slots of courseId and innerType.
     */
    var productId: String
        get() = courseId
        set(value) { courseId = value }
    var productType: String
        get() = innerType
        set(value) { innerType = value }

    /**
     * These setters accept null and store "", so the stored strings stay non-null; only setPid
     * keeps a null.
     */
    fun setDocId(value: String?) { docId = value.orEmpty() }
    fun setCollection(value: String?) { collection = value.orEmpty() }
    fun setType(value: String?) { type = value.orEmpty() }
    fun setInnerType(value: String?) { innerType = value.orEmpty() }
    fun setEntityName(value: String?) { entityName = value.orEmpty() }
    fun setScreen(value: String?) { screen = value.orEmpty() }
    fun setCourseId(value: String?) { courseId = value.orEmpty() }
    fun setPid(value: String?) { pid = value }
    fun setIsFromLesson(value: Boolean) { isFromLesson = value }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null pid is written as "" and read back as null, so an empty pid also comes back as
        // null.
        listOf(docId, collection, type, innerType, entityName, title, screen, courseId, pid.orEmpty(), sessionId)
            .forEach(dest::writeString)
        dest.writeInt(if (isFromLesson) 1 else 0)
        dest.writeInt(if (showBadge) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BrisaZoExtras> {
        override fun createFromParcel(source: Parcel): BrisaZoExtras {
            // A null string read back becomes "". Each string goes to the first-choice constructor
            // name, so it lands on the property it was written from.
            val texts = List(10) { source.readString().orEmpty() }
            // Kotlin evaluates arguments in the order they are written, so isFromLesson takes the
            // first int and showBadge the second, matching writeToParcel.
            return BrisaZoExtras(
                onsiteEntityId = texts[0], onsiteEntityType = texts[1], sourceScreen = texts[2],
                sourceScreenAdditionalInfo = texts[3], importantInfo = texts[4], screenTitle = texts[5],
                cdiLeadId = texts[6], courseId = texts[7], sessionId = texts[9],
                isFromLesson = source.readInt() == 1, showBadge = source.readInt() == 1,
            ).apply { pid = texts[8].ifEmpty { null } }
        }

        override fun newArray(size: Int): Array<BrisaZoExtras?> = arrayOfNulls(size)
    }
}
