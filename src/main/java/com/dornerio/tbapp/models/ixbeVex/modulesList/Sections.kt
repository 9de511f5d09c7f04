package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.demo.SectionModule
import yl.c_2

/** The sections of a product (api/v2.2/products/{id}/sections), filtered by subject and module type. */
@Keep
data class Sections(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("sections") val sections: List<Section>? = null,
        /** Each listed module's entity by module id, as the module list response carries them. */
        @field:c_2("entities") val entities: Map<String, Entity>? = null
    )

    @Keep
    data class Section(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("name") val name: String? = null,
        @field:c_2("modulesCount") val modulesCount: Int? = null,
        /** The section's modules of the requested types, in order. */
        @field:c_2("modules") val modules: List<SectionModule>? = null
    )
}
