/*
 * Gson-mapped nesting for one response: a success flag and Data, which holds the category's
 * Properties and its discoverable target groups. Every property is nullable with a null default,
 * so an absent key stays null and each level needs a null check before the next is read.
 */
package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with an exam category: its details and the exam groups it can be browsed by. */
@Keep
data class TargetSuperGroup(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("targetCategory") val targetCategory: TargetCategory? = null) {
        @Keep
        data class TargetCategory(
            @field:SerializedName("properties") val properties: Properties? = null,
            @field:SerializedName("discoverableTGs") val discoverableTGs: MutableList<TargetGroups.TargetGroup>? = null
        ) {
            /**
             * Only id is a var, so code may overwrite it after parsing; the other fields stay as
             * Gson set them.
             */
            @Keep
            data class Properties(
                @field:SerializedName("_id") var id: String? = null,
                @field:SerializedName("title") val title: String? = null,
                @field:SerializedName("smallTitle") val smallTitle: String? = null,
                @field:SerializedName("logo") val logo: String? = null,
                @field:SerializedName("description") val description: String? = null
            )
        }
    }
}
