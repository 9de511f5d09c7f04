package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam (target) overview; its title is what the screens read. */
@Keep
data class ExamOverviewResponse(
    @field:SerializedName("data") val overViewData: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("overView") val overView: OverView = OverView()
    )

    @Keep
    data class OverView(
        @field:SerializedName("title") val title: String = ""
    )
}
