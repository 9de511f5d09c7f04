package com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import com.google.gson.annotations.SerializedName

/**
 * The next activity of a lesson after the one just finished, with the practice result of the
 * lesson so far (draroTo) and the server time.
 */
@Keep
data class OnGetNextModuleDetails(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String = "",
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("type") val type: String? = null,
        @field:SerializedName("activity") val activity: Activity = Activity()
    )

    @Keep
    data class Activity(
        @field:SerializedName("nextActivity") val nextActivity: NextActivity = NextActivity(),
        @field:SerializedName("draroTo") val draroTo: DraroTo = DraroTo()
    )
}
