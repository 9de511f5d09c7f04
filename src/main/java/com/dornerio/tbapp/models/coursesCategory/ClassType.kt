package com.dornerio.tbapp.models.coursesCategory

import android.content.Context
import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import com.google.gson.annotations.SerializedName

/**
 * The schedule of a course ("Self Paced" or dated) with its start and enrollment dates; the days
 * left and days to start are filled in by the lists.
 */
@Keep
data class ClassType(
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("classFrom") var classFrom: String? = null,
    @field:SerializedName("classTill") var classTill: String? = null,
    @field:SerializedName("lastEnrollmentDate") var lastEnrollmentDate: String? = null,
    @field:SerializedName("isPrevIxbeVex") var isPrevIxbeVex: Boolean = false,
    var curTime: String? = null,
    var startsInDays: String? = null,
    var daysLeftInt: Int = 0,
    var daysLeftValue: Int = 0,
    var daysLeftPopularCourseValue: Int = 0
) {
    /**
     * How long a program runs, from classFrom to classTill, in whole months ("6 Months"), or in
     * days below a month; empty when either date is missing.
     */
    fun getTotalProgramDuration(context: Context): String {
        val from = parse(classFrom) ?: return ""
        val till = parse(classTill) ?: return ""
        val days = ((till - from) / (24L * 60 * 60 * 1000)).toInt()
        if (days <= 0) return ""
        val months = days / 30
        return if (months >= 1) {
            context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.program_duration_months, months, months)
        } else {
            context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.program_duration_days, days, days)
        }
    }

    private fun parse(date: String?): Long? {
        if (date.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(date)?.time
        } catch (e: Exception) {
            null
        }
    }
}
