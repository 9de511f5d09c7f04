package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

@Keep
data class GetTestAnalysisData(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val analysis: Any? = null,
        val examCutOffs: List<Any>? = null,
        val ts: Ts? = null
    )
}
