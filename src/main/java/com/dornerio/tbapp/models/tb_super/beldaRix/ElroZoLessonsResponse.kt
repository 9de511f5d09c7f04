package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep

@Keep
data class ElroZoLessonsResponse(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val list: List<Any> = emptyList()
    )
}
