package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import yl.c_2

/** An exam (target) overview; its title is what the screens read. */
@Keep
data class ExamOverviewResponse(
    @field:c_2("data") val overViewData: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("overView") val overView: OverView = OverView()
    )

    @Keep
    data class OverView(
        @field:c_2("title") val title: String = ""
    )
}
