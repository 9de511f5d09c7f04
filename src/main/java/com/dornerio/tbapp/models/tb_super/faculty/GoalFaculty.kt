/*
 * Educator model that Gson parses and that is passed between screens as a Parcelable: marketing
 * data, profile properties, the id read from _id and optional promotional lesson ids. The nested
 * classes hold the profile, each subject and the marketing block.
 */
package com.dornerio.tbapp.models.tb_super.faculty

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class GoalFaculty(
    val marketingProperties: MarketingProperties = MarketingProperties(),
    val properties: Properties = Properties(),
    @field:SerializedName("_id") val id: String = "",
    val promotionalLessonIds: List<String>? = null
) : Parcelable {
    /**
     * An alias of id that is computed on every read and not stored, so it is left out of the
     * parcel and of equals.
     */
    val facultyId: String get() = id

    /**
     * Every profile field is nullable, so a missing key leaves that field null.
     */
    @Keep
    @Parcelize
    data class Properties(
        val name: String? = null,
        val photo: String? = null,
        val shortBio: String? = null,
        val achievement: String? = null,
        val designation: String? = null,
        val coaching: String? = null,
        val isSuperEducator: Boolean? = null,
        val fullBio: String? = null,
        val lang: List<String>? = null,
        val qualification: String? = null,
        val examsCleared: String? = null,
        val subjects: List<Subject>? = null,
        val introVideo: String? = null
    ) : Parcelable

    @Keep
    @Parcelize
    data class Subject(
        @field:SerializedName("_id") val id: String? = null,
        val title: String? = null
    ) : Parcelable

    /** The educator's pitch numbers, links and student reviews. */
    @Keep
    @Parcelize
    data class MarketingProperties(
        val pitch: List<GoalFacultyMarketingPitch>? = null,
        val similarEducator: @RawValue Any? = null,
        val links: Links? = null,
        val review: @RawValue List<Review>? = null
    ) : Parcelable
}
