package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The free lessons promoted for a goal (api/v1/goals/promo, fields as in PromoQueries.schema): each
 * entry is a lesson module with its instructors and the class that holds it.
 */
@Keep
data class ElroZoLessonsResponse(
    val data: Data? = Data()
) {

    @Keep
    data class Data(
        @SerializedName("promoEntities") val list: List<PromoEntity>? = null
    )

    @Keep
    data class PromoEntity(
        @SerializedName("module") val module: Module = Module(),
        @SerializedName("class") val classData: ClassData = ClassData()
    )

    @Keep
    data class Module(
        @SerializedName("_id") val id: String = "",
        @SerializedName("entityName") val entityName: String = "",
        @SerializedName("type") val type: String = "",
        @SerializedName("instructors") val instructors: List<Instructor>? = null
    )

    @Keep
    data class Instructor(
        @SerializedName("_id") val id: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("image") val image: String = ""
    )

    @Keep
    data class ClassData(
        @SerializedName("_id") val id: String = ""
    )
}
