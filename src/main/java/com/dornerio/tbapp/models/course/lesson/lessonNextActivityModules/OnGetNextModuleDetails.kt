package com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import yl.c_2

/**
 * The next activity of a lesson after the one just finished, with the practice result of the
 * lesson so far (draroTo) and the server time.
 */
@Keep
data class OnGetNextModuleDetails(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String = "",
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("name") val name: String? = null,
        @field:c_2("type") val type: String? = null,
        @field:c_2("activity") val activity: Activity = Activity()
    )

    @Keep
    data class Activity(
        @field:c_2("nextActivity") val nextActivity: NextActivity = NextActivity(),
        @field:c_2("draroTo") val draroTo: DraroTo = DraroTo()
    )
}
