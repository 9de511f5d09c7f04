/*
 * Gson model holding a module's nullable count, kept from being shrunk or renamed.
 */
package com.dornerio.tbapp.android.selvoLia.unenrollCourses.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.selvoLia.subjectFilter.Count

@Keep
data class Module(
    @SerializedName("count")
    val count: Count?
)
