package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class UnpurchasedFilteredSubject(
    val data: Data = Data(),
    /** Server time of the response, to tell which modules are available yet. */
    val curTime: String? = null
) {

    @Keep
    data class Data(
        val sections: List<UnpurchasedFilteredSubjectSections> = emptyList()
    )
}
