package com.dornerio.tbapp.android.modulelist

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.dornerio.tbapp.models.ixbeVex.modulesList.Entity
import com.google.gson.annotations.SerializedName

/**
 * The modules of one section of a purchased course (api/v1/classes/{id}/sections): the section's
 * name, its modules in order and each module's entity by module id, as the demo response carries
 * them.
 */
@Keep
data class ModuleListResponse(
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("section") val section: Section? = null,
        @field:SerializedName("sectionModule") val sectionModule: List<SectionModule> = emptyList(),
        @field:SerializedName("entities") val entities: Map<String, Entity> = emptyMap()
    )

    @Keep
    data class Section(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("name") val name: String? = null
    )
}
