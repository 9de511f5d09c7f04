package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class UnpurchasedFilteredSubject(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val sections: List<UnpurchasedFilteredSubjectSections> = emptyList()
    )
}
