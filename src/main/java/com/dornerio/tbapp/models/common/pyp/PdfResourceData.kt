/*
 * Gson models of a paper's resource response, nested as success, data and then resourceInfo. The
 * resource info carries the paper's PDFs, the target exams, the test id, a key and flags for free
 * access, solutions and results. Every field is nullable and defaults to null, so a missing key
 * leaves null instead of failing the parse.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with a previous year paper's PDFs and the exams it belongs to. */
@Keep
data class PdfResourceData(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Wraps the single resourceInfo object, which is null when the server sends none.
     */
    @Keep
    data class Data(@field:SerializedName("resourceInfo") val resourceInfo: ResourceInfo? = null) {
        /**
         * PDFs come as a list with one Resource per language, so one paper may offer several
         * downloads. The key and testId are kept as plain strings.
         */
        @Keep
        data class ResourceInfo(
            @field:SerializedName("resources") val resources: List<Resource>? = null,
            @field:SerializedName("targets") val targets: List<Target>? = null,
            @field:SerializedName("testId") val testId: String? = null,
            @field:SerializedName("isFree") val isFree: Boolean? = null,
            @field:SerializedName("key") val key: String? = null,
            @field:SerializedName("hasSolution") val hasSolution: Boolean? = null,
            @field:SerializedName("showResults") val showResults: Boolean? = null
        ) {
            /** A PDF of the paper in one language. */
            @Keep
            data class Resource(
                @field:SerializedName("language") val language: String? = null,
                @field:SerializedName("url") val url: String? = null,
                @field:SerializedName("name") val name: String? = null,
                @field:SerializedName("icon") val icon: String? = null
            )

            /**
             * An exam the paper belongs to, by id and title. It is a nested type, distinct from
             * the top-level Target of this package.
             */
            @Keep
            data class Target(
                @field:SerializedName("_id") val id: String? = null,
                @field:SerializedName("title") val title: String? = null
            )
        }
    }
}
