/*
 * Gson fills these classes from the bucket JSON. Every field can be null, including the elements
 * of buckets and sections, so readers must check each level.
 */
package com.dornerio.tbapp.models.tests.garleLin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The section buckets of a test: the student picks sections from each bucket before starting. */
@Keep
data class Buckets(
    @field:SerializedName("buckets") val buckets: List<BucketDetail?>? = null
) {
    /**
     * A bucket's title, the sections to pick from, and its maxAttemptLimit and sectionDuration as
     * sent.
     */
    @Keep
    class BucketDetail(
        @field:SerializedName("_id") private val _id: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("sections") val sections: List<BucketSection?>? = null,
        @field:SerializedName("maxAttemptLimit") val maxAttemptLimit: Int? = null,
        @field:SerializedName("sectionDuration") val sectionDuration: Int? = null
    ) {
        /**
         * Gives read-only access to the private _id through a Java-style getter.
         */
        fun get_id(): String? = _id
    }

    /**
     * Unlike the other fields, isChosen is mutable, and it stays null when the JSON omits it.
     */
    @Keep
    data class BucketSection(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("isChosen") var isChosen: Boolean? = null
    )
}
