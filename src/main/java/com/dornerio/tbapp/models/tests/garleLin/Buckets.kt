package com.dornerio.tbapp.models.tests.garleLin

import androidx.annotation.Keep
import yl.c_2

/** The section buckets of a test: the student picks sections from each bucket before starting. */
@Keep
data class Buckets(
    @field:c_2("buckets") val buckets: List<BucketDetail?>? = null
) {
    @Keep
    class BucketDetail(
        @field:c_2("_id") private val _id: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("sections") val sections: List<BucketSection?>? = null,
        @field:c_2("maxAttemptLimit") val maxAttemptLimit: Int? = null,
        @field:c_2("sectionDuration") val sectionDuration: Int? = null
    ) {
        fun get_id(): String? = _id
    }

    @Keep
    data class BucketSection(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("isChosen") var isChosen: Boolean? = null
    )
}
