/*
 * Parcelable arguments for the ExoPlayer fragment, written field by field. writeToParcel and
 * createFromParcel must keep the same order: four strings, a presence int followed by eight
 * attribute strings only when the attributes exist, then eight booleans as ints. Changing one side
 * without the other shifts every later read. The three getters expose existing fields under other
 * names.
 */
package com.dornerio.video_module.videoPlayer

import android.os.Parcel
import android.os.Parcelable
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes

/**
 * Arguments of the ExoPlayer fragment (key "video_player_bundle_new"): the video to load ([entityId]
 * under parent [courseId] of type [courseType], in lesson [courseParentId]) and how the player behaves.
 */
data class SimpleExoBundle @JvmOverloads constructor(
    val courseId: String = "",
    val courseType: String = "",
    val courseParentId: String = "",
    val entityId: String = "",
    val screenAttributes: CourseVideoScreenAttributes? = null,
    val isVideo: Boolean = true,
    val isLive: Boolean = false,
    val isDownload: Boolean = false,
    val fromCourseVideoPage: Boolean = false,
    val fullWidth: Boolean = false,
    var isMuted: Boolean = false,
    var showControls: Boolean = true,
    var playInBackground: Boolean = false
) : Parcelable {

    /**
     * These aliases are not stored or parcelled: they return entityId, courseType and
     * courseParentId.
     */
    val moduleId: String get() = entityId
    val sectionId: String get() = courseType
    val productId: String get() = courseParentId

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(courseId)
        dest.writeString(courseType)
        dest.writeString(courseParentId)
        dest.writeString(entityId)
        // 1 or 0 tells createFromParcel whether the eight attribute strings follow, which is how a
        // null screenAttributes is told apart.
        dest.writeInt(if (screenAttributes != null) 1 else 0)
        screenAttributes?.let {
            dest.writeString(it.productID)
            dest.writeString(it.entityName)
            dest.writeString(it.entityID)
            dest.writeString(it.screen)
            dest.writeString(it.productType)
            dest.writeString(it.watchTime)
            dest.writeString(it.productName)
            dest.writeString(it.notesAdded)
        }
        // Booleans are written as 1 for true and 0 for false. Reading compares with 1, so any
        // other value reads back as false.
        dest.writeInt(if (isVideo) 1 else 0)
        dest.writeInt(if (isLive) 1 else 0)
        dest.writeInt(if (isDownload) 1 else 0)
        dest.writeInt(if (fromCourseVideoPage) 1 else 0)
        dest.writeInt(if (fullWidth) 1 else 0)
        dest.writeInt(if (isMuted) 1 else 0)
        dest.writeInt(if (showControls) 1 else 0)
        dest.writeInt(if (playInBackground) 1 else 0)
    }

    /**
     * No file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SimpleExoBundle> {
        override fun createFromParcel(parcel: Parcel): SimpleExoBundle {
            val courseId = parcel.readString().orEmpty()
            val courseType = parcel.readString().orEmpty()
            val courseParentId = parcel.readString().orEmpty()
            val entityId = parcel.readString().orEmpty()
            // When the flag is 1, the eight strings are read in the order they were written, and
            // any null read becomes an empty string through orEmpty.
            val attributes = if (parcel.readInt() == 1) CourseVideoScreenAttributes(
                productID = parcel.readString().orEmpty(),
                entityName = parcel.readString().orEmpty(),
                entityID = parcel.readString().orEmpty(),
                screen = parcel.readString().orEmpty(),
                productType = parcel.readString().orEmpty(),
                watchTime = parcel.readString().orEmpty(),
                productName = parcel.readString().orEmpty(),
                notesAdded = parcel.readString().orEmpty()
            ) else null
            // Kotlin evaluates these named arguments in source order, so the eight readInt calls
            // run isVideo through playInBackground, matching the write order.
            return SimpleExoBundle(
                courseId, courseType, courseParentId, entityId, attributes,
                isVideo = parcel.readInt() == 1,
                isLive = parcel.readInt() == 1,
                isDownload = parcel.readInt() == 1,
                fromCourseVideoPage = parcel.readInt() == 1,
                fullWidth = parcel.readInt() == 1,
                isMuted = parcel.readInt() == 1,
                showControls = parcel.readInt() == 1,
                playInBackground = parcel.readInt() == 1
            )
        }

        /**
         * Required by Parcelable.Creator: an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<SimpleExoBundle?> = arrayOfNulls(size)
    }
}
