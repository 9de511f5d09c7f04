package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.google.gson.annotations.SerializedName

/** The sections of a product (api/v2.2/products/{id}/sections), filtered by subject and module type. */
@Keep
data class Sections(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("sections") val sections: List<Section>? = null,
        /** Each listed module's entity by module id, as the module list response carries them. */
        @field:SerializedName("entities") val entities: Map<String, Entity>? = null
    )

    @Keep
    data class Section(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("modulesCount") val modulesCount: Int? = null,
        /** The section's modules of the requested types, in order. */
        @field:SerializedName("modules") val modules: List<SectionModule>? = null
    )
}
