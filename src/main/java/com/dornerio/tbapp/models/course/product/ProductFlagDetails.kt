package com.dornerio.tbapp.models.course.product

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The flags of a product for the student: what kind of program it is and whether it is bought. */
@Keep
class ProductFlagDetails(
    @SerializedName("productFlag") val productFlag: ProductFlag? = null,
    @SerializedName("hasPurchased") val hasPurchased: Boolean? = null
) {
    @Keep
    class ProductFlag(
        @SerializedName("isCareerProgram") val isCareerProgram: Boolean? = null,
        @SerializedName("isSkillCourse") val isSkillCourse: Boolean? = null
    )
}
