package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.google.gson.annotations.SerializedName

/** A section of a subject in an unpurchased course's filtered curriculum, with its modules. */
@Keep
data class UnpurchasedFilteredSubjectSections(
    @SerializedName("_id") val id: String = "",
    @SerializedName("name") val name: String? = null,
    @SerializedName("modules") val modules: List<SectionModule>? = null,
    /** Counts of the section's modules by type. */
    @SerializedName("metadata") val metadata: Metadata? = null,
    /** The section's modules as full entities (what the curriculum list shows and opens). */
    @SerializedName("moduleEntities") val moduleEntities: List<ModuleEntity?>? = null
)
